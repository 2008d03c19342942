// Stand-in for the image library bundled in the content SDK (not served by any registry): a failed load with its causes.
package com.kwad.sdk.glide.load.engine;

import java.util.ArrayList;
import java.util.List;

public class GlideException extends Exception {
    private final List<Throwable> mCauses;

    public GlideException(String message, List<Throwable> causes) {
        super(message);
        mCauses = new ArrayList<>(causes);
    }

    public List<Throwable> getCauses() {
        return mCauses;
    }
}
