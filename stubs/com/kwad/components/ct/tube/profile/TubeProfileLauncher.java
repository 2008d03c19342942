// Stand-in for the content SDK's series profile (not served by any registry): opens the series profile
// page, an activity started by its action with the param as extra "KEY_PARAM".
package com.kwad.components.ct.tube.profile;

import android.content.Context;
import android.content.Intent;

public final class TubeProfileLauncher {
    public static final String ACTION = "com.kwad.components.ct.TUBE_PROFILE";

    public static void launch(Context context, TubeProfileParam param) {
        context.startActivity(new Intent(ACTION).putExtra("KEY_PARAM", param));
    }
}
