/*
 * Hosts a web page described by an H5HelpCommonBean from the "keycommonh5" extra and exposes a
 * JavaScript bridge named "Android" to it. The bean's title decides the page title and the
 * isNoTitle flag. Its from value decides whether the Wi-Fi settings button is shown and where the
 * bridge's FM and volume actions lead. reSetFM and reSetVolume check the Bluetooth adapter held in
 * MyBaseApplication, and shareToWX builds a web-page share request for the WeChat SDK.
 */
package com.pingan.mifi.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.model.H5HelpCommonBean;
import com.pingan.mifi.mine.AdjustVolumeActivity;
import com.pingan.mifi.mine.BlueToothModifyFrequencyActivity;
import com.pingan.mifi.utils.BitmapUtils;
import com.pingan.relax.logic.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

/**
 * 功能:  通用的WebView  主要是跳转外链
 */
@Instrumented
public class H5HelpCommonActivity extends MyBaseWebViewActivity {

    /**
     * Set in onCreate before the bridge is attached, and read again by the bridge methods for its
     * from value.
     */
    private H5HelpCommonBean bean;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        webView = (WebView) findViewById(R.id.wv_webview);
        Button btn_go = (Button) findViewById(R.id.btn_go);
        // With no "keycommonh5" extra, bean is null and reading bean.from throws
        // NullPointerException.
        bean = (H5HelpCommonBean) getIntent().getSerializableExtra("keycommonh5");
        // A from value of 1 shows btn_go, which opens the system Wi-Fi settings and closes this
        // page.
        if (bean.from == 1) {
            btn_go.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(bean.title)) {
            setTitleString(bean.title);
            isNoTitle = false;
        } else {
            isNoTitle = true;
        }
        webView.addJavascriptInterface(new JSInterface(), "Android");
        if (webView != null && bean.webUrl != null) {
            initParams(webView, bean.webUrl);
        }
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, H5HelpCommonActivity.class);
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                finish();
            }
        });
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    public class JSInterface {
        //设置FM频率
        @JavascriptInterface
        public void reSetFM() {
            // With Bluetooth on, from 2 just closes this page, from 3 opens the frequency screen
            // and closes this page, and any other value opens it and keeps this page. With
            // Bluetooth off, the user is asked to enable it with request code 3001.
            if (MyBaseApplication.liteBluetooth.getBluetoothAdapter().isEnabled()) {
                if (bean.from == 2) {
                    finish();
                } else {
                    startActivity(new Intent(H5HelpCommonActivity.this, BlueToothModifyFrequencyActivity.class));
                    if (bean.from == 3) {
                        finish();
                    }
                }
            } else {
                MyBaseApplication.liteBluetooth.enableBluetoothIfDisabled(H5HelpCommonActivity.this, 3001);
            }
        }

        //设置音量
        @JavascriptInterface
        public void reSetVolume() {
            // Mirrors reSetFM with the roles of 2 and 3 swapped: from 3 closes this page, from 2
            // opens the volume screen and closes, and other values open it and stay.
            if (MyBaseApplication.liteBluetooth.getBluetoothAdapter().isEnabled()) {
                if (bean.from == 3) {
                    finish();
                } else {
                    startActivity(new Intent(H5HelpCommonActivity.this, AdjustVolumeActivity.class));
                    if (bean.from == 2) {
                        finish();
                    }
                }
            } else {
                MyBaseApplication.liteBluetooth.enableBluetoothIfDisabled(H5HelpCommonActivity.this, 3001);
            }
        }

        @JavascriptInterface
        public void shareToWX(String title, String des, String link, String type, String icon) {
            // Both checks must pass; otherwise only a toast is shown and the page stays open.
            final boolean isWXAppInstalledAndSupported =  MyBaseApplication.wXapi.isWXAppInstalled()
                            && MyBaseApplication.wXapi.isWXAppSupportAPI();


            if (isWXAppInstalledAndSupported) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = link;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = des;
                Bitmap bmp = BitmapUtils.getbitmap(icon);
                // The icon is scaled to a 90 by 90 thumbnail. The original is recycled only when
                // createScaledBitmap returned a new object, since it can return the same bitmap.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                if (thumbBmp != bmp) {
                    bmp.recycle();
                }
                msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);

                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;

                // Type "0" selects a chat session and "1" the timeline. Any other number keeps the
                // previous mTargetScene, and a non-numeric type throws NumberFormatException.
                if (Integer.parseInt(type) == 0) {
                    mTargetScene = SendMessageToWX.Req.WXSceneSession;
                } else if (Integer.parseInt(type) == 1) {
                    mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                }
                req.scene = mTargetScene;
                // 向微信发送请求
                MyBaseApplication.wXapi.sendReq(req);
                finish();
            } else {
                ToastUtils.show(H5HelpCommonActivity.this, "尚未安装微信,无法分享哦");
            }
        }
    }


    /**
     * Kept across calls, so an unrecognised type reuses the scene of the previous share, starting
     * from 0.
     */
    private int mTargetScene = 0;
    private static final int THUMB_SIZE = 90;

    /**
     * Appends the current epoch milliseconds to the type, e.g. "webpage" followed by the digits. A
     * null type gives the digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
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
