/*
 * Drives the profile page's loading, empty and error states and its title text from the shared
 * PageList. onBind takes the page context, PageList, channel adapter and footer manager from
 * profileContext, then registers an observer. The observer's callbacks update the full-page
 * loading view, a NoMoreView footer and the title. onUnbind unregisters it. Pull loads drive the
 * full-page states, while other loads touch only the footer or show a toast.
 */
package com.kwad.components.ct.tube.profile.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.core.widget.kwai.BasePageContext;
import com.kwad.components.core.widget.kwai.PageContext;
import com.kwad.components.ct.response.model.tube.TubeChannel;
import com.kwad.components.ct.response.model.tube.TubeProfileResultData;
import com.kwad.components.ct.theme.ConfigCenter;
import com.kwad.components.ct.tube.view.NoMoreView;
import com.kwad.components.ct.widget.KSPageLoadingView;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.lib.pagelist.PageList;
import com.kwad.sdk.lib.pagelist.PageListObserver;
import com.kwad.sdk.lib.pagelist.SimplePageListObserver;
import com.kwad.sdk.lib.widget.kwai.BaseRecyclerAdapter;
import com.kwad.sdk.lib.widget.kwai.HeaderFooterAdapter;
import com.kwad.sdk.utils.NetworkUtils;
import com.kwad.sdk.utils.ToastUtils;
import com.mob.adsdk.R;

public final class TubeListPresenter extends TubeProfilePagePresenter {
    public KSPageLoadingView loadingView;
    public TextView titleView;
    public NoMoreView noMoreView;
    public BaseRecyclerAdapter<TubeChannel, ?> dataList;
    public HeaderFooterAdapter footerManager;
    public PageList<TubeProfileResultData, TubeChannel> pageModel;
    public PageContext pageContext;
    /**
     * Retry reloads through refresh, and is skipped when no PageList has been bound yet.
     */
    public final KSPageLoadingView.RetryClickListener retryListener = new KSPageLoadingView.RetryClickListener() {
        @Override
        public void onRetryClick() {
            if (pageModel != null) {
                pageModel.refresh();
            }
        }
    };
    public final PageListObserver pageListener = new SimplePageListObserver() {
        @Override
        public void onFinishLoading(boolean isPull, boolean isHasData) {
            loadingView.setVisibility(View.GONE);
            // After a pull, an empty list shows the no-data state. Otherwise the footer is added,
            // and the containsFooter check keeps repeated refreshes from adding it twice.
            if (isPull) {
                if (dataList.isEmpty()) {
                    loadingView.showNoData(((BasePageContext) pageContext).pageState.get());
                } else {
                    if (!footerManager.containsFooter(noMoreView)) {
                        footerManager.addFooterView(noMoreView);
                    }
                }
            }
            // Runs after every finished load, so the footer reflects whether more pages remain.
            noMoreView.setHasMore(pageModel.hasMore());
            // In scene 25 the title comes from the latest response, falling back to the enter
            // title when that title is null or empty. Every other scene, or scene 25 with no
            // response yet, uses the recommend title.
            if (profileContext.pageConfig.mPageScene == 25 && pageModel.getLatestResponse() != null) {
                if (!TextUtils.isEmpty(pageModel.getLatestResponse().title)) {
                    titleView.setText(pageModel.getLatestResponse().title);
                } else {
                    titleView.setText(getContext().getString(R.string.ksad_tube_enter_title));
                }
            } else {
                titleView.setText(getContext().getString(R.string.ksad_tube_recommend_title));
            }
        }

        @Override
        public void onError(boolean isPull, int resultCode, String errorMsg) {
            loadingView.setVisibility(View.GONE);
            // A failed pull changes the page only when the list is empty. A content-unavailable
            // code shows that state; otherwise the connectivity check picks no-data or no-network.
            // A list that already shows data keeps it.
            if (isPull) {
                if (dataList.isEmpty()) {
                    if (NetworkError.CONTENT_UNAVAILABLE.errorCode == resultCode) {
                        loadingView.showContentUnavailable();
                    } else {
                        if (NetworkUtils.isNetworkConnected(loadingView.getContext())) {
                            loadingView.showNoData(((BasePageContext) pageContext).pageState.get());
                        } else {
                            loadingView.showNoNetwork(((BasePageContext) pageContext).pageState.get());
                        }
                    }
                }
            } else {
                // Failures of other loads leave the list as it is and show a toast chosen by the
                // error code.
                if (NetworkError.NETWORK_ERROR.errorCode == resultCode) {
                    ToastUtils.showNetworkError(getContext());
                } else if (NetworkError.CONTENT_UNAVAILABLE.errorCode == resultCode) {
                    ToastUtils.showContentUnavailable(getContext());
                } else {
                    ToastUtils.showLoadFailed(getContext());
                }
            }
            noMoreView.setHasMore(pageModel.hasMore());
        }

        @Override
        public void onStartLoading(boolean isPull, boolean isHasData) {
            // Other loads show loading in the footer. A pull shows the full-page spinner only when
            // there is nothing on screen yet.
            if (!isPull) {
                noMoreView.showLoading();
            } else {
                if (dataList.isEmpty()) {
                    loadingView.showLoading();
                }
            }
        }
    };

    @Override
    public final void onCreate() {
        super.onCreate();
        this.loadingView = (KSPageLoadingView) findViewById(R.id.ksad_page_loading);
        // The second argument is true for every styleType other than 1.
        this.noMoreView = new NoMoreView(getContext(), ConfigCenter.getInstance().styleType != 1, getContext().getString(R.string.ksad_tube_no_more_tip));
        this.titleView = (TextView) findViewById(R.id.ksad_tube_profile_title);
    }

    @Override
    public final void onBind() {
        super.onBind();
        // These fields must be set before registering, since the observer's callbacks read them.
        pageContext = profileContext.pageContext;
        pageModel = profileContext.pageModel;
        dataList = profileContext.dataList;
        footerManager = profileContext.footerManager;
        pageModel.registerObserver(pageListener);
        loadingView.setRetryClickListener(retryListener);
        loadingView.setScene(profileContext.mSceneImpl);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Unregistering stops page callbacks from reaching this presenter's views after unbind.
        pageModel.unregisterObserver(pageListener);
        loadingView.setRetryClickListener(null);
    }
}
