// Stand-in for the content SDK's series styles (not served by any registry): the colours and text
// styles of the series panel and the series profile page for one style type.
package com.kwad.components.ct.tube.style;

public class StyleConfig {

    public static class TextStyle {
        public final int textColor;
        public final float textSizeSp;

        public TextStyle(int textColor, float textSizeSp) {
            this.textColor = textColor;
            this.textSizeSp = textSizeSp;
        }
    }

    public static class IconStyle {
        public final int tintColor;

        public IconStyle(int tintColor) {
            this.tintColor = tintColor;
        }
    }

    public int pannelBackground;
    public int pannelDividerColor;
    public TextStyle pannelTitleTextStyle;
    public IconStyle pannelCollapseIcon;
    public int pannelEpisodeCountColor;

    public TextStyle channelEnterTextStyle;
    public IconStyle channelEnterIcon;
    public TextStyle channelTitleTextStyle;
    public TextStyle tubeNameTextStyle;
    public TextStyle tubeDescTextStyle;

    public int rootStyle;
    public IconStyle backButtonStyle;
    public TextStyle titleStyle;
    public int dividerStyle;

    /** The day style, or with night the night style. */
    public StyleConfig(boolean night) {
        int text = night ? 0xFFFFFFFF : 0xFF222222;
        int secondary = night ? 0xFF9C9C9C : 0xFF7A7A7A;
        int background = night ? 0xFF1E1E1E : 0xFFFFFFFF;
        int divider = night ? 0xFF333333 : 0xFFEEEEEE;
        pannelBackground = background;
        pannelDividerColor = divider;
        pannelTitleTextStyle = new TextStyle(text, 16);
        pannelCollapseIcon = new IconStyle(secondary);
        pannelEpisodeCountColor = secondary;
        channelEnterTextStyle = new TextStyle(secondary, 13);
        channelEnterIcon = new IconStyle(secondary);
        channelTitleTextStyle = new TextStyle(text, 16);
        tubeNameTextStyle = new TextStyle(text, 14);
        tubeDescTextStyle = new TextStyle(secondary, 12);
        rootStyle = background;
        backButtonStyle = new IconStyle(text);
        titleStyle = new TextStyle(text, 17);
        dividerStyle = divider;
    }
}
