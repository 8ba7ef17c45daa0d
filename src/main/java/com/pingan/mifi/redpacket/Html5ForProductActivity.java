/*
 * Shows a web page whose address arrives in the launching intent, using the shared web-view
 * activity base. onCreate inflates the layout, binds the web view, sets a fixed title, and hands
 * the web view and address to initParams. Each lifecycle override wraps or follows the superclass
 * call with monitoring-agent trace calls.
 */
package com.pingan.mifi.redpacket;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseWebViewActivity;

@Instrumented
public class Html5ForProductActivity extends MyBaseWebViewActivity {
    @Bind(R.id.wv_html5)
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());// 调用被检测的可控源码 开始
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_html5);
        ButterKnife.bind(this);
        setTitleString("\u56db\u53f6\u8349\u8f66\u9669");
        // The intent must carry extras, because getExtras() returns null otherwise and this line
        // throws. A missing "html5Url" key gives a null address, which is passed on to initParams.
        String html5Url = getIntent().getExtras().getString("html5Url");
        initParams(webView, html5Url);
        ActivityInfo.endTraceActivity(getClass().getName());// 调用被检测的可控源码 结束
    }
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());//注入被检测的可控源码
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());//注入被检测的可控源码
        super.onPause();

    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());//注入被检测的可控源码
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());//注入被检测的可控源码
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());//注入被检测的可控源码
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());//注入被检测的可控源码
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();//注入被检测的可控源码
    }
}
