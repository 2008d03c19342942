// Stand-in for the content SDK's exception helper (not served by any registry).
package com.kwad.components.core.exception;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class ExceptionUtils {
    /** A failure to reach or hear from the host (refused, reset, timed out, unknown host). */
    public static boolean isNetworkException(Exception e) {
        return e instanceof SocketException || e instanceof SocketTimeoutException || e instanceof UnknownHostException;
    }
}
