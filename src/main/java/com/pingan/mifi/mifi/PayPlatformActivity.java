/*
 * Lets the user pay for one order with Alipay or WeChat. The launching intent supplies either a
 * flow package or an external product under the same extra key, and the isFlow flag decides which
 * one, so every later step branches on that flag. A click asks ActionsCreator for a signed order
 * or a prepay id, and the store answers through the event bus. The Alipay answer is paid on a
 * worker thread whose result returns to mHandler and picks the success or failure screen, while
 * the WeChat answer becomes a pay request. Store and bus registration in onCreate is undone in
 * onDestroy.
 */
package com.pingan.mifi.mifi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.mifi.actions.ActionsCreator;
import com.pingan.mifi.mifi.model.FlowALiPayModel;
import com.pingan.mifi.mifi.model.FlowPackage;
import com.pingan.mifi.mifi.model.PayResultModel;
import com.pingan.mifi.mifi.model.WXPayModel;
import com.pingan.mifi.mifi.stores.PayPlatformStore;
import com.pingan.mifi.mifi.utils.PayResult;
import com.pingan.mifi.redpacket.model.ExternalProduct;
import com.pingan.mifi.utils.DateUtils;
import com.pingan.relax.logic.utils.LogUtil;
import com.pingan.relax.logic.utils.PreferencesUtils;
import com.pingan.relax.logic.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class PayPlatformActivity extends MyBaseActivity {
    public static String TAG = PayPlatformActivity.class.getSimpleName();

    /**
     * The what value of Messages posted by the Alipay worker thread; mHandler ignores any other
     * value.
     */
    private static final int ALI_PAY_FLAG = 1;

    /**
     * Selects which of fp and productBean holds the order; only the one chosen in onCreate is ever
     * assigned.
     */
    private boolean isFlow;
    private FlowPackage fp;
    private ExternalProduct productBean;

    /**
     * Shared singleton store; register in onCreate is paired with unregister in onDestroy.
     */
    private PayPlatformStore mPayPlatformStore;

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_flow_pay_platform);
        LogUtil.d(TAG, "创建PayPlatformActivity");
        setTitleString("支付中心");
        Intent i = getIntent();
        isFlow = i.getBooleanExtra("isFlow", false);

        // Both order types arrive under the "FlowPackage" key, and the flag decides the cast, so a
        // flag that does not match the extra's class makes the cast throw ClassCastException.
        if(isFlow){
            fp = (FlowPackage) i.getSerializableExtra("FlowPackage");
        }else{
            productBean = (ExternalProduct) i.getSerializableExtra("FlowPackage");
        }

        // The store is registered and this activity is put on the bus here because the sign and
        // prepay responses reach this screen only as bus events.
        mPayPlatformStore = PayPlatformStore.getInstance();
        mPayPlatformStore.register();
        registerBus(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPayPlatformStore.unregister();
        unregisterBus(this);
    }


    /**
     * Requests a signed Alipay order for the current order; the answer arrives later in
     * onGetALiSignSuccess, not as a return value. Flow packages send total_fee and id, products
     * send realMoney and productId.
     */
    @OnClick(R.id.rl_ali_pay)
    void onALIPayClick() {
        if(isFlow){
            ActionsCreator.getInstance().getAliPaySign(this, fp.total_fee, fp.orderNum, fp.id);
        }else{
            ActionsCreator.getInstance().getAliPaySign(this, productBean.realMoney, productBean.orderNum, productBean.productId);
        }
    }


    @OnClick(R.id.rl_wei_xin_pay)
    void onWeiXinClick() {

        // WeChat must be installed and must also support the pay API; if either check fails, only
        // a toast is shown and no request is made.
        final boolean isWXInstanlled = MyBaseApplication.wXapi.isWXAppInstalled()
                && MyBaseApplication.wXapi.isWXAppSupportAPI();
        if (isWXInstanlled) {
            if(isFlow){
                // The order number and a type letter, "D" here and "W" for products, are saved to
                // preferences before the prepay request; this class never reads them back.
                PreferencesUtils.put(this, "orderNum", fp.orderNum);
                PreferencesUtils.put(this, "orderType", "D");
                ActionsCreator.getInstance().getWXPrepayId(this, fp.total_fee, fp.orderNum);
            }else{
                PreferencesUtils.put(this, "orderNum", productBean.orderNum);
                PreferencesUtils.put(this, "orderType", "W");
                ActionsCreator.getInstance().getWXPrepayId(this, productBean.realMoney, productBean.orderNum);
            }
        } else {
            ToastUtils.show(this, "尚未安装微信,请您选择其他支付方式");
        }
    }

    /**
     * Runs when the store reports a signed Alipay order. For flow packages, the returned order
     * number, subject, body and fee overwrite fp, so the result screen shows the signed values;
     * products keep their intent values.
     */
    @Subscribe
    public void onGetALiSignSuccess(PayPlatformStore.FlowAliPaySuccessEvent event) {
        FlowALiPayModel.AliPaySignModel aliPaySignModel = event.getModel();

        if(isFlow){
            fp.orderNum = aliPaySignModel.orderNum;
            fp.subject = aliPaySignModel.subject;
            fp.body = aliPaySignModel.body;
            fp.total_fee = aliPaySignModel.totalFee;
        }


        // Appends signature and sign type to the unsigned parameter string: spellData a=1 with
        // sign XYZ becomes a=1&sign="XYZ"&sign_type="RSA".
        String info = aliPaySignModel.spellData + "&sign=\"" + aliPaySignModel.sign + "\"&sign_type=\"RSA\"";

        final String orderInfo = info;
        LogUtil.d(TAG, "orderInfo = " + orderInfo);


        // PayTask.pay blocks until the Alipay flow finishes, so it must not run on the main
        // thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayPlatformActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                // ALI_PAY_FLAG lets handleMessage recognise this result; obj carries the raw
                // result string that PayResult later parses.
                Message msg = new Message();
                msg.what = ALI_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付，结果通过mHandler返回
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Runs when the store returns WeChat prepay data and copies its fields into a PayReq; the
     * payment outcome is not handled anywhere in this class.
     */
    @Subscribe
    public void onWXResult(PayPlatformStore.FlowWXSuccessEvent event) {
        WXPayModel model = event.getModel();
        WXPayModel.Data data = model.data;
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = data.partnerid;
        request.prepayId = data.prepayid;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.noncestr;
        // PayReq takes the timestamp as text, so the value is converted by string concatenation.
        request.timeStamp = data.timestamp + "";
        request.sign = data.sign;
        MyBaseApplication.wXapi.sendReq(request);

    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may show toasts and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY_FLAG: {
                    // PayResult parses the raw Alipay string; only its result status is used
                    // below.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultStatus = payResult.getResultStatus();

                    PayResultModel payResultModel = new PayResultModel();

                    // The result model is filled from whichever order object the flag selects. The
                    // flow branch also stamps fp.payDate with the current time and copies
                    // flow-only fields such as ssid, period and monthGap.
                    if(isFlow) {
                        fp.payDate = DateUtils.nowTimeDetail();
                        payResultModel.orderNum = fp.orderNum;
                        payResultModel.flow = fp.flow;
                        payResultModel.suffix = fp.suffix;
                        payResultModel.validateStyle = fp.validateStyle;
                        payResultModel.period = fp.period;
                        payResultModel.ssid = fp.ssid;
                        payResultModel.total_fee = fp.total_fee;
                        payResultModel.name = fp.subject;
                        payResultModel.isFlow = true;
                        payResultModel.resultStatus = resultStatus;
                        payResultModel.monthGap = fp.monthGap;
                    }else{
                        payResultModel.orderNum = productBean.orderNum;
                        payResultModel.total_fee = productBean.realMoney;
                        payResultModel.name = productBean.name;
                        payResultModel.isFlow = false;
                        payResultModel.resultStatus = resultStatus;
                    }

                    // Only status "9000" opens the success screen; any other status, including
                    // null, opens the failure screen. Both screens receive the same model.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show(PayPlatformActivity.this, "交易成功");
                        Intent i = new Intent(PayPlatformActivity.this, FlowPaySuccessActivity.class);
                        i.putExtra("payResultModel", payResultModel);
                        startActivity(i);

                    } else {
                        ToastUtils.show(PayPlatformActivity.this, "交易失败");
                        Intent i = new Intent(PayPlatformActivity.this, FlowPayFailureActivity.class);
                        i.putExtra("payResultModel", payResultModel);
                        startActivity(i);
                    }

                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * This and the following lifecycle overrides wrap each base call in ActivityInfo tracing calls
     * placed before and after super, so each trace covers the base class's work.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
