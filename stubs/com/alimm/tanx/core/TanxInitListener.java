// Stand-in for the Tanx ad SDK (not served by any registry): init result.
package com.alimm.tanx.core;

public interface TanxInitListener {
    void error(String message);

    void succ();
}
