/*
 * Shows an advertisement page in a WebView, taking the page URL and title from the launching
 * intent under the ExtraKeys names. Closing the page launches the root activity instead of simply
 * going back. The WebView is released once the activity is destroyed. Each lifecycle override
 * wraps the parent call in ActivityInfo trace calls.
 */
package com.pingan.mifi.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseWebViewActivity;
import com.pingan.mifi.home.HomeEntranceUtils;

/**
 * 广告页面
 */
@Instrumented
public class AdvertisementActivity extends MyBaseWebViewActivity {

    @Bind(R.id.wv_webview)
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        // Binding must follow setContentView, since the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String name = intent.getStringExtra(ExtraKeys.KEY_SPLASH_AD_BANNERNAME);
        String url = intent.getStringExtra(ExtraKeys.KEY_SPLASH_AD_BANNERURL);
        // With a missing or empty URL, neither the title nor the WebView is set up, so the page
        // stays blank.
        if (!TextUtils.isEmpty(url)) {
            setTitleString(name);
            initParams(webView, url);
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void finish() {
        ActivityInfo.finishActivity(getClass().getName());
        // The root activity is launched before the parent finish runs, so closing the ad leads
        // there.
        HomeEntranceUtils.enterRootActivity(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the parent's onDestroy, once the activity no longer uses
        // it.
        webView.destroy();
    }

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
