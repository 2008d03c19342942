// Stand-in for the content SDK's recycler frame (not served by any registry): the context a row's
// presenters are bound to; the adapter gives it the row's position and item.
package com.kwad.sdk.lib.widget.kwai.item.context;

public class CallerContext {
    public int mCurrentPosition;

    /** Takes the row's item; each row context keeps it in its own typed field. */
    public void setItem(Object item) {
    }
}
