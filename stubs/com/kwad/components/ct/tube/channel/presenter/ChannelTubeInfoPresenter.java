// Stand-in for the content SDK's series channels (not served by any registry): of the channel page's
// series presenter only the cover options that other series lists share.
package com.kwad.components.ct.tube.channel.presenter;

import android.graphics.drawable.ColorDrawable;

import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.mvp.Presenter;

public class ChannelTubeInfoPresenter extends Presenter {
    public static final KSImageLoader.DisplayOptions COVER_IMAGE_OPTIONS = new KSImageLoader.DisplayOptions(new ColorDrawable(0xFFD8D8D8));
}
