// Stand-in for the content SDK's page frame (not served by any registry): pageState is true while the
// page stands on its own, so its status views offer a retry button; a page shown inside another page
// sets it false and leaves retrying to the outer page.
package com.kwad.components.core.widget.kwai;

import java.util.concurrent.atomic.AtomicBoolean;

public class BasePageContext implements PageContext {
    public final AtomicBoolean pageState = new AtomicBoolean(true);
}
