/*
 * Reads assets/inject.js into memory in 4096-byte chunks, decodes it as UTF-8 and stores the text
 * on the WebViewEx as its inject script; a missing asset or read error is only printed, and the
 * script is not set.
 */
package com.lt.app.helper;

import com.webview.WebViewEx;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 注入应用的脚本 (assets/inject.js), 每个页面加载完成时执行
 */
public class ScriptInjector {

    public static void inject(WebViewEx webView) {
        try {
            InputStream in = webView.getContext().getAssets().open("inject.js");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            webView.setInjectScript(out.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
