// Stand-in for the content SDK's utilities (not served by any registry): counts of 10000 and more in
// 万 (1.2万), of 100000000 and more in 亿, with one decimal and no trailing ".0".
package com.kwad.sdk.utils;

import java.util.Locale;

public final class CountFormatUtils {

    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000) {
            return oneDecimal(count / 1000 / 10.0) + "万";
        }
        return oneDecimal(count / 10000000 / 10.0) + "亿";
    }

    private static String oneDecimal(double value) {
        String text = String.format(Locale.US, "%.1f", value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
