/*
 * Reports a channel row's exposure once the row's root layout signals that it has become visible.
 * The listener is attached in onBind and cleared in onUnbind, so a recycled row reports only for
 * the channel it is currently bound to. The model is cast to ProfileItemModel, which matches the
 * caller context that ProfileAdapter creates for these rows.
 */
package com.kwad.components.ct.tube.profile.item;

import android.view.View;

import com.kwad.components.ct.report.AdReportHelper;
import com.kwad.components.ct.report.ReportEvent;
import com.kwad.components.ct.response.model.tube.ChannelInfo;
import com.kwad.components.ct.response.model.tube.TubeChannel;
import com.kwad.components.ct.tube.profile.kwai.ProfileItemModel;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.widget.KSLinearLayout;
import com.kwad.sdk.widget.ViewVisibleListener;
import com.mob.adsdk.R;

public final class CategoryItemPresenter extends TubeProfileBasePresenter {
    public KSLinearLayout itemRoot;
    public final ViewVisibleListener viewVisibleListener = new ViewVisibleListener() {
        @Override
        public void onViewVisible(View view) {
            Logger.d("TubeProfileCategoryItemShowPresenter", "TubeChannel visible position =" + model.mCurrentPosition);
            AdReportHelper.getInstance();
            ProfileItemModel profileItem = (ProfileItemModel) model;
            SceneImpl sceneImpl = profileItem.mSceneImpl;
            TubeChannel tubeChannel = profileItem.tubeChannel;
            int position = profileItem.mCurrentPosition;
            // Builds event 220 with the scene, the channel's alias and id, and a one-based
            // position.
            ReportEvent reportEvent = AdReportHelper.createEvent(220L);
            reportEvent.sceneImpl = sceneImpl;
            ChannelInfo channelInfo = tubeChannel.channelInfo;
            reportEvent.channelAlias = channelInfo.channelAlias;
            // For example, the first row has mCurrentPosition 0 and is reported as position 1.
            reportEvent.position = position + 1;
            reportEvent.channelId = channelInfo.channelId;
            ReportManager.report(reportEvent);
        }
    };

    @Override
    public final void onCreate() {
        super.onCreate();
        this.itemRoot = (KSLinearLayout) findViewById(R.id.ksad_tube_profile_item_root);
    }

    @Override
    public final void onBind() {
        super.onBind();
        itemRoot.setViewVisibleListener(viewVisibleListener);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Clearing the listener keeps an unbound view from reporting against this presenter's
        // model.
        itemRoot.setViewVisibleListener(null);
    }
}
