/*
 * Base for web screens. initParams enables JavaScript and file access on a WebView, keeps every
 * link inside that same WebView, and asks the user whether to continue on certificate errors. When
 * isNoTitle is set, it copies each page title into the title bar. The clients are installed before
 * loadUrl, so the first page already goes through them.
 */
package com.pingan.mifi.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 基类WebView页面
 */
public class MyBaseWebViewActivity extends MyBaseActivity {

    /**
     * 没有传入标题时用网页标题
     */
    protected boolean isNoTitle;

    protected void initParams(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // The two file-URL access settings exist only from API 16, hence the version check; on
        // older versions only general file access is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The dialog cannot be dismissed with back, so the load waits until the user picks
                // continue (proceed) or cancel, which also closes the activity.
                new AlertDialog.Builder(view.getContext())
                        .setTitle("安全警告")
                        .setCancelable(false)
                        .setMessage("该网站的安全证书有问题。")
                        .setPositiveButton("继续",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        handler.proceed();
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        handler.cancel();
                                        finish();
                                    }
                                }).show();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (isNoTitle) {
                    setTitleString(title);
                }
            }
        });
        webView.loadUrl(url);
    }
}
