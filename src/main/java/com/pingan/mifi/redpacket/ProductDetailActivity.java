/*
 * Shows a third-party product's introduction page and, for some product kinds, a price panel with
 * a buy button. onCreate reads the serialized product from the intent and sets the title. It then
 * picks the mode by product id: products matching either id check get the panel filled in. All
 * others hide the panel and expose a JavaScript bridge named "Android", which lets the page share
 * a link card to WeChat and then close this activity. Buying hands the product to the
 * order-creation entrance.
 */
package com.pingan.mifi.redpacket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.MyBaseWebViewActivity;
import com.pingan.mifi.mifi.utils.CompareProductIdUtils;
import com.pingan.mifi.redpacket.model.ExternalProduct;
import com.pingan.mifi.utils.BitmapUtils;
import com.pingan.relax.logic.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.math.BigDecimal;

@Instrumented
public class ProductDetailActivity extends MyBaseWebViewActivity {
    @Bind(R.id.wv_kuantu)
    WebView webView;

    @Bind(R.id.rl_product)
    RelativeLayout rlProduct;
    @Bind(R.id.tv_3rd_product_money)
    TextView tv3rdProductMoney;
    @Bind(R.id.tv_3rd_product_rp)
    TextView tv3rdProductRp;


    private ExternalProduct bean;
    private static final int THUMB_SIZE = 90;
    /**
     * Scene for the next share; it starts as a chat session and is switched by shareIndex. A later
     * index that is neither 0 nor 1 keeps the previous choice.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());// 调用被检测的可控源码 开始
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_3rd_product_detail);
        ButterKnife.bind(this);
        bean = (ExternalProduct) getIntent().getSerializableExtra("3rdProduct");
        if (!TextUtils.isEmpty(bean.reName) && bean.reName != null) {
            setTitleString(bean.reName);
        } else {
            setTitleString(bean.name);
        }
        initView(true);
        // Products that pass either id check show the price panel with amounts; every other id
        // hides the panel and gets the JS bridge instead.
        if (CompareProductIdUtils.isKTXC(bean.productId) || CompareProductIdUtils.isJDCARD(bean.productId)) {
            initView(true);
            //展示价格和红包金币
            if (!TextUtils.isEmpty(bean.currentPrice)) {
                // Amounts print without trailing zeros: "12.50" gives "12.5", and "100.00" gives
                // "100" because toPlainString avoids the 1E+2 form. A non-empty currentPrice wins
                // over price, and a non-numeric string throws.
                String money = new BigDecimal(bean.currentPrice).stripTrailingZeros().toPlainString();
                tv3rdProductMoney.setText(getString(R.string.redpacket_3rd_money, money));
            } else {
                String money = new BigDecimal(bean.price).stripTrailingZeros().toPlainString();
                tv3rdProductMoney.setText(getString(R.string.redpacket_3rd_money, money));
            }
            // Only an empty value or the exact string "0.00" hides the red-packet label, so "0"
            // would still show it. INVISIBLE rather than GONE keeps the label's space in the
            // layout.
            if (!TextUtils.isEmpty(bean.cashRedPacket) && !"0.00".equals(bean.cashRedPacket)) {
                tv3rdProductRp.setVisibility(View.VISIBLE);
                String redPacket = new BigDecimal(bean.cashRedPacket).stripTrailingZeros().toPlainString();
                tv3rdProductRp.setText(getString(R.string.redpacket_3rd_product_rp, redPacket));
            } else {
                tv3rdProductRp.setVisibility(View.INVISIBLE);
            }
        } else {
            initView(false);
            // The bridge is added before initParams receives the page address, so it is in place
            // for that page's scripts as window.Android.
            webView.addJavascriptInterface(new JSInterface(), "Android");
        }

        initParams(webView, bean.introductionUrl);
        ActivityInfo.endTraceActivity(getClass().getName());// 调用被检测的可控源码 结束
    }

    /**
     * True shows the price panel; false removes it from layout with GONE.
     */
    private void initView(boolean isJieJia) {
        rlProduct.setVisibility(isJieJia ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_product_buy)
    void productBuy() {
        RedPacketEntranceUtils.enterOrderCreateActivity(ProductDetailActivity.this, bean);
    }

    /**
     * Builds a WX transaction id by appending the current time in milliseconds to the type, giving
     * "webpage" followed by the millisecond count. A null type gives the bare time.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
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

    /**
     * The page's JavaScript calls these methods on a thread owned by the WebView, not on the UI
     * thread.
     */
    public class JSInterface {
        @JavascriptInterface
        public void shareToWX(String shareTitle, String shareText, String shareUrl, String shareIndex, String imageUrl) {
            boolean isWXInstall = false;
            // Sharing needs WX both installed and supporting the API; otherwise only a toast is
            // shown.
            if (MyBaseApplication.wXapi.isWXAppInstalled() && MyBaseApplication.wXapi.isWXAppSupportAPI()) {
                isWXInstall = true;
            }
            if (isWXInstall) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareTitle;
                msg.description = shareText;
                Bitmap bmp = BitmapUtils.getbitmap(imageUrl);
                // Scales the image loaded from imageUrl to a 90x90 thumbnail. createScaledBitmap
                // can return the same bitmap when no scaling is needed, so the source is recycled
                // only when a new one was made.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                if (thumbBmp != bmp) {
                    bmp.recycle();
                }
                msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // shareIndex 0 targets a chat session and 1 the timeline; it must parse as an int,
                // or parseInt throws.
                if (Integer.parseInt(shareIndex) == 0) {
                    mTargetScene = SendMessageToWX.Req.WXSceneSession;
                } else if (Integer.parseInt(shareIndex) == 1) {
                    mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                }
                req.scene = mTargetScene;
                MyBaseApplication.wXapi.sendReq(req);
                finish();
            } else {
                ToastUtils.show(ProductDetailActivity.this, "\u5c1a\u672a\u5b89\u88c5\u5fae\u4fe1,\u65e0\u6cd5\u5206\u4eab\u54e6");
            }
        }
    }
}
