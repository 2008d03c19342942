// Stand-in for the content SDK's series channels (not served by any registry): opens a channel page,
// an activity started by its action with the param as extra "KEY_PARAM".
package com.kwad.components.ct.tube.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ChannelDetailLauncher {
    public static final String ACTION = "com.kwad.components.ct.CHANNEL_DETAIL";

    public static void launch(Context context, ChannelDetailParam param) {
        Intent intent = new Intent(ACTION).putExtra("KEY_PARAM", param);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
