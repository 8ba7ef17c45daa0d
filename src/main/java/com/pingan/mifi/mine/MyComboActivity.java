/*
 * Shows the two flow-package records, alivedPakFlow and unusedPakFlow, for the first device in the
 * app's device list, with a button that leads to buying a package. onCreate registers the query
 * store and the event bus, then starts the query; the result comes back as one of three bus
 * events. Success fills both package blocks and the tip through setType, while the empty and
 * failure events show the tappable error frame through setErrorOrNull. Tapping that frame retries
 * only while it shows the retry message, and onDestroy undoes both registrations.
 */
package com.pingan.mifi.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.MiFiEntranceUtils;
import com.pingan.mifi.mine.actions.ActionsCreator;
import com.pingan.mifi.mine.model.QueryMyFlowPacketModel;
import com.pingan.mifi.mine.stores.QueryMyFlowPacketStore;
import com.pingan.mifi.utils.DateUtils;
import com.pingan.mifi.widget.CommonTextItem;

import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class MyComboActivity extends MyBaseActivity {
    /**
     * Starts true and is only ever set to false, in the success handler, where it decides whether
     * the transact button is enabled.
     */
    private boolean isOnClick = true;
    @Bind(R.id.rel_content)
    LinearLayout relContent;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.ll_effect_show)
    LinearLayout llEffectShow;
    @Bind(R.id.tv_effect_per_month)
    TextView tvEffectPerMonth;
    @Bind(R.id.tv_effect_total)
    TextView tvEffectTotal;
    @Bind(R.id.ll_failure_show)
    LinearLayout llFailureShow;
    @Bind(R.id.tv_failure_per_month)
    TextView tvFailurePerMonth;
    @Bind(R.id.tv_failure_total)
    TextView tvFailureTotal;
    @Bind(R.id.btn_transact)
    Button btnTransact;

    @Bind(R.id.cti_device_name)
    CommonTextItem ctiDeviceName;
    @Bind(R.id.fl_my_combo_error)
    FrameLayout flMyComboError;
    @Bind(R.id.tv_effect_my_combo)
    TextView tvEffectMyCombo;
    @Bind(R.id.tv_effect_start_time)
    TextView tvEffectStartTime;
    @Bind(R.id.tv_effect_end_time)
    TextView tvEffectEndTime;
    @Bind(R.id.tv_failure_my_combo)
    TextView tvFailureMyCombo;
    @Bind(R.id.tv_failure_start_time)
    TextView tvFailureStartTime;
    @Bind(R.id.tv_failure_end_time)
    TextView tvFailureEndTime;
    @Bind(R.id.tv_effect_empty)
    TextView tvEffectEmpty;
    @Bind(R.id.tv_failure_empty)
    TextView tvFailureEmpty;
    @Bind(R.id.tv_error_common)
    TextView tvErrorCommon;


    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_combo);
        setTitleString("我的套餐");

        // Both registrations come before the request below, so the handlers are already subscribed
        // when the query's result events are posted; onDestroy undoes them in the same pair.
        QueryMyFlowPacketStore.getInstance().register();
        registerBus(this);

        // Requires the device list to hold at least one entry; an empty list throws here.
        ctiDeviceName.setRightText(AppStore.getInstance().getDevicesList().get(0).ssid);
        // 服务器请求
        ActionsCreator.getInstance().getMyFlowPacket(this);
        // The frame also carries the no-combo and cannot-transact notices. A tap sends the query
        // again only when the frame's text equals the retry literal that the empty and failure
        // handlers pass to setErrorOrNull; with any other text the tap does nothing.
        flMyComboError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyComboActivity.class);
                if ("网络不给力,点击屏幕重试".equals(tvErrorCommon.getText().toString())) {
                    ActionsCreator.getInstance().getMyFlowPacket(MyComboActivity.this);
                }

            }
        });
        ActivityInfo.endTraceActivity(getClass().getName());

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        QueryMyFlowPacketStore.getInstance().unregister();
        unregisterBus(this);
    }
    

    /******************************服务器回调*******************************/

    @Subscribe
    public void onQueryMyFlowPacketSuccessEvent(QueryMyFlowPacketStore.QueryMyFlowPacketSuccessEvent event) {
        // Brings back the button and tip that setErrorOrNull may have hidden, so a successful
        // retry returns to the normal layout; setType may show the frame again when data is null.
        QueryMyFlowPacketModel model = event.getModel();
        flMyComboError.setVisibility(View.GONE);
        btnTransact.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.VISIBLE);

        // The button is disabled when an unused package exists or the status is "2". For example,
        // an unusedPakFlow with status "0" gives false and a disabled button. Because the field
        // never returns to true, later successes keep the button disabled.
        if (model.data != null && model.data.unusedPakFlow != null) {
            isOnClick = false;
        }
        if ("2".equals(model.status)) {
            isOnClick = false;
        }
        setBtnIsOnClick(isOnClick);
        setType(model.data, model.status);
    }

    @Subscribe
    public void onQueryMyFlowPacketEmptyEvent(QueryMyFlowPacketStore.QueryMyFlowPacketEmptyEvent event) {
        setErrorOrNull("网络不给力,点击屏幕重试");
    }

    @Subscribe
    public void onQueryMyFlowPacketFailureEvent(QueryMyFlowPacketStore.QueryMyFlowPacketFailureEvent event) {
        setErrorOrNull("网络不给力,点击屏幕重试");
    }

    /**
     * Fills the two package blocks independently, each showing its details or its empty-tip text,
     * then chooses the tip from status and the records present. Switching on a null status throws
     * NullPointerException, and a status other than "0", "1" or "2" leaves the tip unchanged.
     */
    public void setType(QueryMyFlowPacketModel.Data data, String status) {


        if (data == null || data.alivedPakFlow == null) {
            llEffectShow.setVisibility(View.GONE);
            tvEffectEmpty.setVisibility(View.VISIBLE);
            tvEffectEmpty.setText(getString(R.string.my_combo_effect_empty_tip));
        } else {
            QueryMyFlowPacketModel.Data.QueryMyFlowPacketInfo alivePakFlow = data.alivedPakFlow;
            llEffectShow.setVisibility(View.VISIBLE);
            tvEffectEmpty.setVisibility(View.GONE);
            tvEffectPerMonth.setText(getString(R.string.my_combo_per_month_text, alivePakFlow.flow + alivePakFlow.suffix));
            tvEffectTotal.setText(getString(R.string.my_combo_total_text, alivePakFlow.validPeriod));
            tvEffectMyCombo.setText(alivePakFlow.productName);
            tvEffectStartTime.setText(getString(R.string.my_combo_start_time_text, DateUtils.DateToStr4(alivePakFlow.effectiveDate)));
            tvEffectEndTime.setText(getString(R.string.my_combo_end_time_text, DateUtils.DateToStr4(alivePakFlow.expiryDate)));
        }
        if (data == null || data.unusedPakFlow == null) {
            llFailureShow.setVisibility(View.GONE);
            tvFailureEmpty.setVisibility(View.VISIBLE);
            tvFailureEmpty.setText(getString(R.string.my_combo_failure_empty_tip));
        } else {
            QueryMyFlowPacketModel.Data.QueryMyFlowPacketInfo unusedPakFlow = data.unusedPakFlow;
            llFailureShow.setVisibility(View.VISIBLE);
            tvFailureEmpty.setVisibility(View.GONE);
            tvFailurePerMonth.setText(getString(R.string.my_combo_per_month_text, unusedPakFlow.flow + unusedPakFlow.suffix));
            tvFailureTotal.setText(getString(R.string.my_combo_total_text, unusedPakFlow.validPeriod));
            tvFailureMyCombo.setText(unusedPakFlow.productName);
            tvFailureStartTime.setText(getString(R.string.my_combo_start_time_text, DateUtils.DateToStr4(unusedPakFlow.effectiveDate)));
            tvFailureEndTime.setText(getString(R.string.my_combo_end_time_text, DateUtils.DateToStr4(unusedPakFlow.expiryDate)));
        }

        // Cases "0" and "1" share one shape and differ only in the strings used for null data and
        // for a lone active record (tip5 and tip4 versus tip3 and tip2). If data is present but
        // both records are null, no inner branch matches and tvTip keeps its earlier text.
        switch (status) {
            case "0":
                // The error frame appears with the no-combo text while the button and tip stay
                // visible; because that text is not the retry literal, tapping the frame does
                // nothing.
                if (data == null) {
                    flMyComboError.setVisibility(View.VISIBLE);
                    tvErrorCommon.setText(getString(R.string.my_combo_no_combo_tip));
                    tvTip.setText(getString(R.string.my_combo_tip5));
                } else {
                    if (data.alivedPakFlow != null && data.unusedPakFlow != null) {
                        tvTip.setText(getString(R.string.my_combo_tip1));
                    } else if (data.alivedPakFlow != null && data.unusedPakFlow == null) {
                        tvTip.setText(getString(R.string.my_combo_tip4, DateUtils.DateToStr4(data.alivedPakFlow.expiryDate)));
                    } else if (data.alivedPakFlow == null && data.unusedPakFlow != null) {
                        tvTip.setText(getString(R.string.my_combo_tip1));
                    }
                }

                break;
            case "1":
                if (data == null) {
                    flMyComboError.setVisibility(View.VISIBLE);
                    tvErrorCommon.setText(getString(R.string.my_combo_no_combo_tip));
                    tvTip.setText(getString(R.string.my_combo_tip3));
                } else {
                    if (data.alivedPakFlow != null && data.unusedPakFlow != null) {
                        tvTip.setText(getString(R.string.my_combo_tip1));
                    } else if (data.alivedPakFlow != null && data.unusedPakFlow == null) {
                        tvTip.setText(getString(R.string.my_combo_tip2, DateUtils.DateToStr4(data.alivedPakFlow.expiryDate)));
                    } else if (data.alivedPakFlow == null && data.unusedPakFlow != null) {
                        tvTip.setText(getString(R.string.my_combo_tip1));
                    }

                }

                break;
            case "2":
                if (data == null) {
                    // Hides the button and tip behind the cannot-transact notice. The return skips
                    // the switch's remaining code, and the success handler has already disabled
                    // the button for status "2".
                    setErrorOrNull(getString(R.string.my_combo_cannot_transact_combo_tip));
                    return;
                } else {
                    tvTip.setText(getString(R.string.my_combo_tip6));

                }
                break;

        }

    }


    @OnClick(R.id.btn_transact)
    public void onTransactClick() {
        // This is reached through the debounced listener set in the view binder, and only while
        // setBtnIsOnClick has left the button enabled.
        MiFiEntranceUtils.enterFlowPackageOrComboActivity(MyComboActivity.this, 1);

    }

    /**
     * The parameter shadows the field of the same name; every caller in this class passes the
     * field.
     */
    private void setBtnIsOnClick(boolean isOnClick) {
        btnTransact.setEnabled(isOnClick);
    }

    /**
     * Hides the button and tip, then shows the error frame with the given text. The success handler
     * hides the frame again after a successful retry.
     */
    public void setErrorOrNull(String text) {
        // The text set below is what the frame's click listener compares to decide whether a tap
        // retries.
        btnTransact.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        flMyComboError.setVisibility(View.VISIBLE);
        tvErrorCommon.setText(text);
    }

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

    /**
     * Like onCreate and onStart, this method places super's call between a start report and an end
     * report to the ActivityInfo tracer.
     */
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
