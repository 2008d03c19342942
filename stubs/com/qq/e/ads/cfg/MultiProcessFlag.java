// Stand-in for the com.qq.e ad SDK (not served by any registry): multi-process switch.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    static boolean multiProcess;

    public static void setMultiProcess(boolean value) {
        multiProcess = value;
    }
}
