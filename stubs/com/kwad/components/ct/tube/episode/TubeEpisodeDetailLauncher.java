// Stand-in for the content SDK's series episodes (not served by any registry): opens a series' episode
// page, an activity started by its action with the param as extra "KEY_PARAM".
package com.kwad.components.ct.tube.episode;

import android.content.Context;
import android.content.Intent;

public final class TubeEpisodeDetailLauncher {
    public static final String ACTION = "com.kwad.components.ct.TUBE_EPISODE_DETAIL";

    public static void launch(Context context, TubeEpisodeDetailParam param) {
        context.startActivity(new Intent(ACTION).putExtra("KEY_PARAM", param));
    }
}
