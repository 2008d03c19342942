// Stand-in for the content SDK's series formats (not served by any registry).
package com.kwad.components.ct.tube.util;

import com.kwad.sdk.utils.CountFormatUtils;

public final class TubeFormatUtils {

    /** A finished series: "全N集"; one still running: "更新至第N集". */
    public static String getEpisodeCountText(boolean isFinished, int totalEpisodeCount) {
        return isFinished ? "全" + totalEpisodeCount + "集" : "更新至第" + totalEpisodeCount + "集";
    }

    public static String formatPlayCount(long viewCount) {
        return CountFormatUtils.formatCount(viewCount) + "次播放";
    }
}
