// Stand-in for the com.baidu mobads SDK (not served by any registry): margins of a feed view's parts, in dp.
package com.baidu.mobads.sdk.api;

/**
 * Only iconLeftDp and buttonRightDp take effect, as feed view side padding; the rest are ignored.
 */
public class StyleParams {
    int iconLeftDp;
    int firstPicLeftDp;
    int brandLeftDp;
    int buttonRightDp;
    int threePicRightDp;

    public static class Builder {
        private final StyleParams params = new StyleParams();

        public Builder setIconLeftDp(int dp) {
            params.iconLeftDp = dp;
            return this;
        }

        public Builder setFirstPicLeftDp(int dp) {
            params.firstPicLeftDp = dp;
            return this;
        }

        public Builder setBrandLeftDp(int dp) {
            params.brandLeftDp = dp;
            return this;
        }

        public Builder setButtonRightDp(int dp) {
            params.buttonRightDp = dp;
            return this;
        }

        public Builder setThreePicRightDp(int dp) {
            params.threePicRightDp = dp;
            return this;
        }

        public StyleParams build() {
            return params;
        }
    }
}
