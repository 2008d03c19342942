// Stand-in for the content SDK's utilities (not served by any registry).
package com.kwad.sdk.utils;

import java.util.List;

public final class ListUtils {
    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
