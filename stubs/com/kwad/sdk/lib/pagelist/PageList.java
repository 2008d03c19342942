// Stand-in for the content SDK's paged lists (not served by any registry): loads a list page by page
// through the request a subclass makes; refresh loads the first page again and replaces the items,
// load appends the next page while there is more. Observers hear each load on the main thread, in the
// order they registered.
package com.kwad.sdk.lib.pagelist;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.core.network.Networking;

import java.util.ArrayList;
import java.util.List;

public abstract class PageList<PAGE, MODEL> {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<PageListObserver> mObservers = new ArrayList<>();
    private final List<MODEL> mItems = new ArrayList<>();
    private PAGE mLatestResponse;
    private boolean mHasMore = true;
    private Networking<?, PAGE> mLoading;

    /** The request for the first page (isPull) or the page after getLatestResponse(). */
    protected abstract Networking<?, PAGE> onCreateRequest(boolean isPull);

    protected abstract List<MODEL> getItemsFromResponse(PAGE page);

    protected abstract boolean getHasMoreFromResponse(PAGE page);

    public void registerObserver(PageListObserver observer) {
        mObservers.add(observer);
    }

    public void unregisterObserver(PageListObserver observer) {
        mObservers.remove(observer);
    }

    public List<MODEL> getItems() {
        return mItems;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public PAGE getLatestResponse() {
        return mLatestResponse;
    }

    public void refresh() {
        if (mLoading != null) {
            mLoading.cancel();
        }
        load(true);
    }

    public void load() {
        if (mLoading == null && mHasMore) {
            load(false);
        }
    }

    private void load(final boolean isPull) {
        for (PageListObserver observer : new ArrayList<>(mObservers)) {
            observer.onStartLoading(isPull, !mItems.isEmpty());
        }
        final Networking<?, PAGE> networking = onCreateRequest(isPull);
        mLoading = networking;
        ((Networking<Networking.Request, PAGE>) networking).request(new Networking.Listener<Networking.Request, PAGE>() {
            @Override
            public void onSuccess(Networking.Request request, final PAGE page) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoading != networking) {
                            return;
                        }
                        mLoading = null;
                        mLatestResponse = page;
                        if (isPull) {
                            mItems.clear();
                        }
                        mItems.addAll(getItemsFromResponse(page));
                        mHasMore = getHasMoreFromResponse(page);
                        for (PageListObserver observer : new ArrayList<>(mObservers)) {
                            observer.onFinishLoading(isPull, !mItems.isEmpty());
                        }
                    }
                });
            }

            @Override
            public void onError(Networking.Request request, final int code, final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoading != networking) {
                            return;
                        }
                        mLoading = null;
                        for (PageListObserver observer : new ArrayList<>(mObservers)) {
                            observer.onError(isPull, code, msg);
                        }
                    }
                });
            }
        });
    }
}
