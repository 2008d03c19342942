// Stand-in for the image library bundled in the content SDK (not served by any registry): a request's
// failure listener; returning true means it has handled the failure itself.
package com.kwad.sdk.glide.request;

import com.kwad.sdk.glide.load.engine.GlideException;

public interface a_2<R> {
    boolean a(GlideException glideException);
}
