// Stand-in for the iBookStar novel SDK (not served by any registry): where an ad is asked for.
package com.iBookStar;

public class YmScene {
    private String posId;

    public String getPosId() {
        return posId;
    }

    public static class Builder {
        private final YmScene scene = new YmScene();

        public Builder setPosId(String posId) {
            scene.posId = posId;
            return this;
        }

        public YmScene build() {
            return scene;
        }
    }
}
