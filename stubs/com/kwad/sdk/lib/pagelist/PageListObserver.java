// Stand-in for the content SDK's paged lists (not served by any registry). isPull: the load of the
// first page (a refresh); isHasData: the list held items when the load started or ended.
package com.kwad.sdk.lib.pagelist;

public interface PageListObserver {
    void onStartLoading(boolean isPull, boolean isHasData);

    void onFinishLoading(boolean isPull, boolean isHasData);

    void onError(boolean isPull, int resultCode, String errorMsg);
}
