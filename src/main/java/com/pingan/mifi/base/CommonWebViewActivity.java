/*
 * Shows a web page whose URL and title come from the "openUrl" and "title" intent extras. initView
 * runs after setContentView, configures JavaScript and file access, and installs a WebViewClient
 * that keeps every navigation inside the same WebView. Certificate problems get a confirmation
 * dialog, and page start and finish are reported to WebViewInstrumentation. Each lifecycle
 * override reports to ActivityInfo around its super call.
 */
package com.pingan.mifi.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.WebViewInstrumentation;
import com.pingan.mifi.R;

/**
 * 功能:  通用的WebView  主要是跳转外链
 */
@Instrumented
public class CommonWebViewActivity extends MyBaseActivity {

    /**
     * Filled from R.id.wv_webview by the generated ViewBinder and set back to null on unbind.
     */
    @Bind(R.id.wv_webview)
    WebView wv_webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing brackets the whole creation: the start call comes before super.onCreate and the
        // end call after initView.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        initView();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }


    private void initView() {
        String openUrl = getIntent().getStringExtra("openUrl");
        String title = getIntent().getStringExtra("title");
        setTitleString(title);
        final WebSettings settings = wv_webview.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // File access stays on for the WebView, but on API 16 and above pages loaded from file
        // URLs cannot read other files or other origins. Those two setters exist only from
        // JELLY_BEAN, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        wv_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps link clicks in this
                // activity instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Because the dialog cannot be cancelled, the request waits until the user
                // chooses. The positive button proceeds with the load; the negative button cancels
                // it and closes the activity.
                new AlertDialog.Builder(view.getContext())
                        .setTitle("安全警告")
                        .setCancelable(false)
                        .setMessage("该网站的安全证书有问题。")
                        .setPositiveButton("继续",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        handler.proceed();
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogs,
                                                        int which) {
                                        handler.cancel();
                                        finish();
                                    }
                                }).show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebViewInstrumentation.webViewPageFinished(view);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The default handling runs first; WebViewInstrumentation is then told the page
                // started, and onPageFinished reports its end the same way.
                super.onPageStarted(view, url, favicon);
                WebViewInstrumentation.webViewPageStart(CommonWebViewActivity.class, view);
            }
        });
        wv_webview.loadUrl(openUrl);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    /**
     * Pause is reported before super.onPause and stop after super.onStop, matching the order used
     * in onResume and onStart.
     */
    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());

    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
