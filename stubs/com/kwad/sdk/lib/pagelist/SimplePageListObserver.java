// Stand-in for the content SDK's paged lists (not served by any registry).
package com.kwad.sdk.lib.pagelist;

public class SimplePageListObserver implements PageListObserver {
    @Override
    public void onStartLoading(boolean isPull, boolean isHasData) {
    }

    @Override
    public void onFinishLoading(boolean isPull, boolean isHasData) {
    }

    @Override
    public void onError(boolean isPull, int resultCode, String errorMsg) {
    }
}
