// Stand-in for the Bonree APM agent: WebView page timing hooks. Nothing is timed here.
package com.bonree.agent.android.instrumentation;

import android.webkit.WebView;

public class WebViewInstrumentation {
    public static void webViewPageStart(Class<?> where, WebView view) {
    }

    public static void webViewPageFinished(WebView view) {
    }
}
