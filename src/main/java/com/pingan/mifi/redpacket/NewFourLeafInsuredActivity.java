/*
 * Presents a third-party insurance product's introduction page and starts the insure flow. The
 * product arrives as a serialized ExternalProduct extra. onCreate registers
 * NewFourLeafInsuredStore and this activity on the event bus, and onDestroy undoes both. Tapping
 * insure sends the stored fast mobile number and the product id through ActionsCreator. The store
 * answers with a success, empty or error event to the subscriber methods here. On success the flow
 * moves to the product's external URL, first through a confirm dialog when the event's
 * hasGetGold() is true.
 */
package com.pingan.mifi.redpacket;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseWebViewActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.redpacket.actions.ActionsCreator;
import com.pingan.mifi.redpacket.model.ExternalProduct;
import com.pingan.mifi.redpacket.stores.NewFourLeafInsuredStore;
import com.pingan.mifi.widget.MiFiCommonTextDialog;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class NewFourLeafInsuredActivity extends MyBaseWebViewActivity {
    /**
     * Set once in onCreate from the intent, then read by the click handler for the id and by the
     * success callbacks for the external URL.
     */
    private ExternalProduct bean;

    @Bind(R.id.wv_sycfx)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());// 调用被检测的可控源码 开始
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_new_fourleaf_insured);
        ButterKnife.bind(this);
        // The store and the bus are registered before any click can send a request, so the result
        // events have a listener.
        NewFourLeafInsuredStore.getInstance().register();
        registerBus(this);

        // The launching intent must carry an ExternalProduct under "3rdProduct"; without it bean
        // is null and the next line throws.
        bean = (ExternalProduct) getIntent().getSerializableExtra("3rdProduct");
        // A non-empty reName is used as the title; otherwise the plain name is used. For example,
        // reName "" with name "X" gives the title "X".
        if (!TextUtils.isEmpty(bean.reName) && bean.reName != null) {
            setTitleString(bean.reName);
        } else {
            setTitleString(bean.name);
        }
        // The introduction page is what loads here; externalUrl is kept for later and opened only
        // after a successful insured-info result.
        initParams(mWebView, bean.introductionUrl);
        ActivityInfo.endTraceActivity(getClass().getName());// 调用被检测的可控源码 结束
    }

    @OnClick(R.id.btn_insure)
    void insured() {
        // The mobile number is read from AppStore at click time, not in onCreate, so it reflects
        // the current stored value.
        String mobile = AppStore.getInstance().getFastMobile();
        ActionsCreator.getInstance().getInsuredInfo(this, mobile, bean.id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NewFourLeafInsuredStore.getInstance().unregister();
        unregisterBus(this);
    }

    @Subscribe
    public void onInsuredSuccessEvent(NewFourLeafInsuredStore.NewFourLeafInsuredSuccessEvent event) {
        // When hasGetGold() is true the user must confirm in a dialog before going on. Cancel runs
        // an empty callback and stays on this page; OK opens the external URL.
        if (event.hasGetGold()) {
            MiFiCommonTextDialog dialog = new MiFiCommonTextDialog(this, "\u7ee7\u7eed\u6295\u4fdd", "\u91cd\u8981\u63d0\u793a", "\u60a8\u5f53\u524d\u7ed1\u5b9a\u7684\u8bbe\u5907\u5df2\u9886\u53d6\u8fc7\u91d1\u5e01\u8fd4\u73b0,\u65e0\u6cd5\u91cd\u590d\u9886\u53d6,\u662f\u5426\u7ee7\u7eed\u6295\u4fdd?", false);
            dialog.setOnButtonClickListener(new MiFiCommonTextDialog.OnButtonClickListener() {
                @Override
                public void onOK() {
                    RedPacketEntranceUtils.enterHtml5ForProductActivity(NewFourLeafInsuredActivity.this, bean.externalUrl);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        } else {
            // With no earlier claim the external product page opens directly, with no dialog.
            RedPacketEntranceUtils.enterHtml5ForProductActivity(NewFourLeafInsuredActivity.this, bean.externalUrl);
        }
    }

    /**
     * Shown when the store reports an empty result. Both button callbacks are empty, so the dialog
     * only informs.
     */
    @Subscribe
    public void onInsuredEmptyEvent(NewFourLeafInsuredStore.NewFourLeafInsuredEmptyEvent event) {
        MiFiCommonTextDialog dialog = new MiFiCommonTextDialog(this, "\u6211\u77e5\u9053\u4e86", "\u91cd\u8981\u63d0\u793a", "\u60a8\u8fd8\u672a\u7ed1\u5b9a\u8bbe\u5907,\u65e0\u6cd5\u6295\u4fdd,\u8bf7\u5148\u7ed1\u5b9a\u8bbe\u5907\u540e\u518d\u8fdb\u884c\u6295\u4fdd.", true);
        dialog.setOnButtonClickListener(new MiFiCommonTextDialog.OnButtonClickListener() {
            @Override
            public void onOK() {

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    @Subscribe
    public void onInsuredErrorEvent(NewFourLeafInsuredStore.NewFourLeafInsuredErrorEvent event) {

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
