/*
 * Lets the user read and change the device's FM frequency. Startup, resume and both buttons all
 * call ActionsCreator.adjustFrequency with the user id and "1". Code "108" means a query with no
 * frequency, and "107" means a change that sends the label's text. Results come back as
 * AdjustFrequencyStore events over the bus. A query success writes the device frequency into the
 * label, a change success shows a toast, and a failure swaps the success layout for the failure
 * layout. Each result closes the loading dialog if it is showing. Moving the ruler only edits the
 * label, and nothing is sent until the modify button is pressed.
 */
package com.pingan.mifi.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mine.actions.ActionsCreator;
import com.pingan.mifi.mine.stores.AdjustFrequencyStore;
import com.pingan.mifi.widget.LoadingProgressDialog;
import com.pingan.mifi.widget.SimpleRulerView;
import com.pingan.relax.logic.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 播放器 调整音频频率
 *
 */
@Instrumented
public class AdjustFMFrequencyActivity extends MyBaseActivity implements SimpleRulerView.OnValueChangeListener{


    @Bind(R.id.tv_fm_num)
    TextView tv_fm_num;
    @Bind(R.id.ll_failure)
    LinearLayout ll_failure;
    @Bind(R.id.rl_success)
    RelativeLayout rl_success;
    @Bind(R.id.ruler)
    SimpleRulerView srv;

    /**
     * Assigned in onResume and null before it, so the result handlers check it before dismissing.
     */
    private LoadingProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_blue_tooth_modify_frequency);
        // title
        setTitleString("调整播放器频道");

        // The store is registered and this activity is subscribed before the first query goes out,
        // so the result event has both a store and a listener.
        AdjustFrequencyStore.getInstance().register();
        registerBus(this);

        srv.setOnValueChangeListener(this);

        // onResume also queries. The first start therefore sends two queries, one from here and
        // one from onResume.
        onQuery(); // 进入自动查询设备频率

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        // The dialog is fetched again on each resume and shown just before the query. Any of the
        // three result handlers closes it.
        dialog = (LoadingProgressDialog) getLoadingDialog();
        dialog.show();

        onQuery();

        ActivityInfo.endResumeTrace(getClass().getName());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdjustFrequencyStore.getInstance().unregister();
        unregisterBus(this);
    }


    @OnClick(R.id.btn_modify)
    void onModifyClick() {
        // Sends the label text, which holds either the last clamped ruler value or the last
        // frequency returned by a query.
        ActionsCreator.getInstance().adjustFrequency(this, "107", AppStore.getInstance().getFastUserId(), tv_fm_num.getText().toString(), "1");
    }

    @OnClick(R.id.btn_reStart)
    void onQuery() {
        // A query passes null for the frequency and differs from a change only in the code "108".
        ActionsCreator.getInstance().adjustFrequency(this, "108", AppStore.getInstance().getFastUserId(), null, "1");
    }

    @Subscribe
    public void onQueryFrequencySuccessEvent(AdjustFrequencyStore.QueryFrequencySuccessEvent event) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ll_failure.setVisibility(View.GONE);
        rl_success.setVisibility(View.VISIBLE);
        // The label receives the device frequency as returned, with no clamping. A later modify
        // resends it unchanged unless the ruler is moved.
        tv_fm_num.setText(event.getData().frequency);
    }

    @Subscribe
    public void onAdjustFrequencySuccessEvent(AdjustFrequencyStore.AdjustFrequencySuccessEvent event) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ll_failure.setVisibility(View.GONE);
        rl_success.setVisibility(View.VISIBLE);
        ToastUtils.show(AdjustFMFrequencyActivity.this, "修改成功");
    }

    @Subscribe
    public void onAdjustFrequencyFailureEvent(AdjustFrequencyStore.AdjustFrequencyFailureEvent event) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ll_failure.setVisibility(View.VISIBLE);
        rl_success.setVisibility(View.GONE);
    }

    @Override
    public void onChange(SimpleRulerView view, int position, float value) {
        switch (view.getId()) {
            case R.id.ruler:
                // Clamps the shown value to 87.5–108.0. For example, 86.0 shows "87.5", 110.0
                // shows "108.0", and 95.3 shows "95.3" through Float's string form.
                if (value <= 87.5f) {
                    tv_fm_num.setText("87.5");
                } else if (value >= 108.0f) {
                    tv_fm_num.setText("108.0");
                }else {
                    tv_fm_num.setText(value + "");
                }
                break;
            // Only the ruler's id is handled, and other views change nothing.
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // As on the other screens, the finish trace follows the superclass call.
        ActivityInfo.finishActivity(getClass().getName());
    }


    // Activity Trace ---------------------------------------
    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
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
        // The stop trace is recorded after the superclass onStop completes.
        ActivityInfo.stopActivity();
    }

}
