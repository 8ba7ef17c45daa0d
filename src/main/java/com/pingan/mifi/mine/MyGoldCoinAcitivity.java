/*
 * Shows the user's gold coin total and opens the red packet screens. onCreate registers the gold
 * coin store and this activity on the event bus, then asks for the red packet data for the saved
 * user id and mobile. The result comes back as a success or error event. A success event fills the
 * amount and caches the active and expired packet lists, which the detail button later passes on.
 * An error event shows a retry message, and tapping the common error view asks again. onDestroy
 * undoes both registrations.
 */
package com.pingan.mifi.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mine.stores.MyGoldCoinStore;
import com.pingan.mifi.redpacket.RedPacketEntranceUtils;
import com.pingan.mifi.redpacket.actions.ActionsCreator;
import com.pingan.mifi.redpacket.model.RedPacketShowModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class MyGoldCoinAcitivity extends MyBaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_gold_coin)
    TextView tvGoldCoin;
    /**
     * Active packet list from the last success event; it stays null until one arrives, so an early
     * detail tap passes null.
     */
    private List<RedPacketShowModel.MyData.RedPacketType> mRedpackets;
    /**
     * 已失效的红包
     */
    private List<RedPacketShowModel.MyData.RedPacketType> mExpireRed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_coin);
        setTitleString("我的金币");
        // Both registrations come before requestData, so a subscriber is already in place when the
        // result event is posted.
        MyGoldCoinStore.getInstance().register();
        registerBus(this);
        view_common_error.setOnClickListener(this);
        requestData();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void requestData() {
        String userId = AppStore.getInstance().getFastUserId();
        String mobile = AppStore.getInstance().getFastMobile();
        ActionsCreator.getInstance().getRedPacketShow(this, userId, mobile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyGoldCoinStore.getInstance().unregister();
        unregisterBus(this);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // The retry runs only while the error text is exactly what onRedPacketShowErrorEvent sets.
        // A tap on the error view showing any other message does nothing.
        if ("网络不给力,点击屏幕重试".equals(tv_error.getText().toString())) {
            requestData();
        }
    }

    @OnClick(R.id.btn_detail)
    void onDetailClick() {//到我的红包
        // Hands over whatever the last success event cached, both the active and the expired
        // lists.
        RedPacketEntranceUtils.enterRedPaperActivity(this, mRedpackets, mExpireRed);
    }

    @OnClick(R.id.btn_income_detail)
    void onIncomeDetailClick() { //到收入明细
        RedPacketEntranceUtils.enterRedPaperDetailActivity(this);
    }

    /**
     * Replaces both cached lists on every success, even when the amount string is empty.
     */
    @Subscribe
    public void onRedPacketShowSuccessEvent(MyGoldCoinStore.RedPacketShowSuccessEvent event) {
        hideError();
        RedPacketShowModel redPacketShowModel = event.getData();
        RedPacketShowModel.MyData myData = redPacketShowModel.data;
        String allRedpkgMoney = myData.allRedpkgMoney;
        mExpireRed = myData.expireRed;
        mRedpackets = myData.redpkgType;
        // An empty or null amount leaves the text view showing its previous value instead of
        // blanking it.
        if (!TextUtils.isEmpty(allRedpkgMoney)) {
            tvGoldCoin.setText(allRedpkgMoney);
        }
    }

    @Subscribe
    public void onRedPacketShowErrorEvent(MyGoldCoinStore.RedPacketShowErrorEvent event) {
        // This exact string is what onClick compares against to decide whether a tap retries.
        showError("网络不给力,点击屏幕重试");
    }

    /**
     * 跟踪activity死亡
     */
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    /**
     * 跟踪Activity的pause耗时
     */
    @Override
    public void onPause() {
        // The pause is recorded before super.onPause runs, so the traced span covers the base
        // class's pause work.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    /**
     * 跟踪Activity的resume耗时
     */
    @Override
    public void onResume() {
        // The trace calls wrap super.onResume so the recorded time covers the base class's resume
        // work.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * 跟踪Activity的start耗时
     */
    @Override
    public void onStart() {
        // Start tracing is keyed by the simple class name, while the other trace calls use the
        // fully qualified name.
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    /**
     * 跟踪activity stop状态
     */
    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
