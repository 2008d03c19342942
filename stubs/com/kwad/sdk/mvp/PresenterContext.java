// Stand-in for the content SDK's presenter frame (not served by any registry): the state a page binds
// its presenter tree to; the page releases it when it closes.
package com.kwad.sdk.mvp;

public abstract class PresenterContext {
    public abstract void release();
}
