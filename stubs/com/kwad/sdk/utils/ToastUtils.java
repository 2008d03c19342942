// Stand-in for the content SDK's utilities (not served by any registry): short toasts.
package com.kwad.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showNetworkError(Context context) {
        showToast(context, "网络错误，请检查网络后重试");
    }

    public static void showContentUnavailable(Context context) {
        showToast(context, "内容不可用");
    }

    public static void showLoadFailed(Context context) {
        showToast(context, "加载失败，请稍后重试");
    }
}
