// Stand-in for the Mintegral ad SDK (not served by any registry): an on/off setting.
package com.mintegral.msdk.out;

public enum MTGMultiStateEnum {
    positive,
    negative
}
