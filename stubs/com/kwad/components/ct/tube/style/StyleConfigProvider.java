// Stand-in for the content SDK's series styles (not served by any registry): gives the style config of
// the style type ConfigCenter loaded it for.
package com.kwad.components.ct.tube.style;

public class StyleConfigProvider {
    private static StyleConfig sConfig;

    public void onLoad(int styleType) {
        sConfig = new StyleConfig(styleType == 1);
    }

    public static StyleConfig getConfig() {
        return sConfig;
    }
}
