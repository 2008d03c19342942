/*
 * Closes the hosting activity when the profile page's back icon is tapped. onCreate looks up the
 * back icon and title views, and onBind attaches the click listener to the back icon, so onCreate
 * must run first or backButton is still null.
 */
package com.kwad.components.ct.tube.profile.item;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mob.adsdk.R;

public final class BackButtonPresenter extends TubeProfilePagePresenter {
    public ImageView backButton;
    public TextView mTitle;

    @Override
    public final void onCreate() {
        super.onCreate();
        this.backButton = (ImageView) findViewById(R.id.ksad_tube_profile_back);
        this.mTitle = (TextView) findViewById(R.id.ksad_tube_profile_title);
    }

    @Override
    public final void onBind() {
        super.onBind();
        // 返回按钮
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no activity is available, the tap does nothing.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
    }
}
