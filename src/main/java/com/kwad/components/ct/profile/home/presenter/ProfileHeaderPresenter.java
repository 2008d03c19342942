/*
 * Fills in the profile header. On bind it loads the author's avatar and a header background image.
 * When the shared context reports a loaded profile, it writes the fan and follow counts, the
 * author name and, if one is present, the region line. The background request uses a gradient
 * placeholder, and on failure it reports the resolved URL to IdcManager with a flag saying whether
 * the cause was a network error. The views are looked up in onCreate and used from onBind on, so
 * onCreate has to run first.
 */
package com.kwad.components.ct.profile.home.presenter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.core.exception.ExceptionUtils;
import com.kwad.components.ct.profile.home.ProfileHomeParam;
import com.kwad.components.ct.profile.home.base.ProfileHomePresenter;
import com.kwad.components.ct.profile.home.kwai.ProfileLoadListener;
import com.kwad.components.ct.profile.home.model.UserProfile;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.network.idc.IdcManager;
import com.kwad.sdk.glide.c_2;
import com.kwad.sdk.glide.load.engine.GlideException;
import com.kwad.sdk.glide.request.a_2;
import com.kwad.sdk.utils.CountFormatUtils;
import com.mob.adsdk.R;

import java.io.IOException;
import java.util.List;

public final class ProfileHeaderPresenter extends ProfileHomePresenter {

    public ImageView authorIconView;
    public TextView authorNameView;
    public TextView areaText;
    public View descLayout;
    public TextView fansText;
    public TextView followText;
    public ProfileLoadListener profileListener = new ProfileLoadListener() {
        @Override
        public final void onProfileLoaded(UserProfile profile) {
            // This listener needs a non-null profile and ownerCount, since both are dereferenced
            // without checks.
            fansText.setText(CountFormatUtils.formatCount(profile.ownerCount.fansCount));
            followText.setText(CountFormatUtils.formatCount(profile.ownerCount.followCount));

            // A null or empty author name is shown as "-".
            authorNameView.setText(TextUtils.isEmpty(profile.authorName) ? "-" : profile.authorName);
            String authorArea = profile.authorArea;
            // When a region is present, the name's top margin and the description layout's bottom
            // margin are set to 0 before the region line is made visible. Without a region, both
            // margins keep their values from the layout.
            if (!TextUtils.isEmpty(authorArea)) {
                ViewGroup.MarginLayoutParams nameParams = (ViewGroup.MarginLayoutParams) authorNameView.getLayoutParams();
                nameParams.topMargin = 0;
                authorNameView.setLayoutParams(nameParams);
                ViewGroup.MarginLayoutParams descParams = (ViewGroup.MarginLayoutParams) descLayout.getLayoutParams();
                descParams.bottomMargin = 0;
                descLayout.setLayoutParams(descParams);

                areaText.setText("IP归属地: " + authorArea);
                areaText.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public final void onCreate() {
        super.onCreate();
        authorIconView = (ImageView) findViewById(R.id.ksad_profile_author_icon);
        authorNameView = (TextView) findViewById(R.id.ksad_profile_author_name);
        areaText = (TextView) findViewById(R.id.ksad_profile_author_area);
        descLayout = findViewById(R.id.ksad_profile_author_desc_layout);

        fansText = (TextView) findViewById(R.id.ksad_profile_fans_count);
        followText = (TextView) findViewById(R.id.ksad_profile_follow_count);
    }

    @Override
    public final void onBind() {
        super.onBind();
        homeContext.profileLoadListeners.add(profileListener);
        ProfileHomeParam profileParam = homeContext.profileParam;
        // Needs profileParam, its ad template, photo info and author info all to be non-null. The
        // bundled author-icon drawable is passed along with the author's icon URL.
        KSImageLoader.loadCircleIcon(authorIconView, profileParam.mAdTemplate.photoInfo.authorInfo.authorIcon,
                getContext().getResources().getDrawable(R.drawable.ksad_profile_author_icon));

        final ImageView bgView = (ImageView) findViewById(R.id.ksad_profile_header_bg);

        // The two ints are the start and end colors of a top-to-bottom GradientDrawable, which is
        // passed into the request chain as the placeholder.
        GradientDrawable placeholder = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1081180, -2135706957});

        // The URL is resolved through IdcManager under the "cdn" key. The same resolved string and
        // key are reused in the failure report, so the report names exactly what was requested.
        final String headerUrl = IdcManager.Holder.getInstance().resolveUrl(
                "https://cdn.example/profile_header_bg.png",
                "cdn"
        );

        c_2.f(
                homeContext.pageHost
        ).bW(
                headerUrl
        ).d(
                placeholder
        ).b(new a_2<Drawable>() {
            @Override
            public final boolean a(GlideException glideException) {

                // The reported exception starts as the GlideException itself and is narrowed to
                // one of its causes when it has any.
                Exception exception = glideException;
                IdcManager idcHelper = IdcManager.Holder.getInstance();
                if (glideException != null) {
                    List<Throwable> throwables = glideException.getCauses();
                    // An I/O cause wins; otherwise the first cause is reported
                    boolean foundIoException = false;
                    for (Throwable t : throwables) {
                        if (t instanceof IOException) {
                            exception = (IOException) t;
                            foundIoException = true;
                            break;
                        }
                    }
                    // Example: causes [IllegalStateException, SocketTimeoutException] report the
                    // timeout, because it is an IOException. Causes [IllegalStateException] report
                    // that exception. A first cause that is an Error rather than an Exception
                    // leaves the GlideException as the one reported.
                    if (!foundIoException && !throwables.isEmpty() && throwables.get(0) instanceof Exception) {
                        exception = (Exception) throwables.get(0);
                    }
                }
                // The failure is reported whichever branch picked the exception.
                idcHelper.reportFailure(headerUrl, "cdn", ExceptionUtils.isNetworkException(exception));
                return false;
            }
        }).a(
                bgView
        );
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Removing the listener keeps later profile loads from writing into these views after
        // unbind.
        homeContext.profileLoadListeners.remove(profileListener);
    }
}
