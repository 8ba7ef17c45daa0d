/*
 * Shows the more-options screen with links to the about and feedback screens and a toggle stored
 * under the "togbtn" preference. onCreate restores the toggle from preferences, and onTogBtnClick
 * flips the stored value. Turning it on asks for confirmation first; turning it off pauses
 * QingTing playback when not on wifi. The lifecycle overrides report each stage to the
 * ActivityInfo tracer around the super calls.
 */
package com.pingan.mifi.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.base.MyBaseActivity;
import com.pingan.mifi.widget.MiFiCommonTextDialog;
import com.pingan.relax.logic.utils.NetWorkUtils;
import com.pingan.relax.logic.utils.PreferencesUtils;

import fm.qingting.sdk.QTPlayerAgent;

@Instrumented
public class MineMoreActivity extends MyBaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The trace start and end wrap super.onCreate and the content setup, so the tracer
        // measures the whole creation step.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_more);
        setTitleString("更多");

        // The checked and selected states both follow the stored flag, because the click handler
        // keeps them in step.
        boolean sele=PreferencesUtils.getBoolean(this,"togbtn");
        mTogBtn.setChecked(sele);
        mTogBtn.setSelected(sele);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @OnClick(R.id.cti_about) void onAboutClick() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.cti_feedback) void onFeedbackClick() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }
    @Bind(R.id.togbtn) ToggleButton mTogBtn;
    @OnClick(R.id.togbtn) void onTogBtnClick() {

        // The new value is derived from the stored preference, not from the button: a stored false
        // gives true, which leads to the confirmation dialog.
        boolean isopen = PreferencesUtils.getBoolean(this, "togbtn");
        if (!isopen){
            isopen=true;
        }else {
            isopen=false;
        }
        boolean select=isopen;
        if(select){
            // A ToggleButton is already checked when its click listener runs. The preference is
            // written only on OK; Cancel unchecks the button and stores false.
            final MiFiCommonTextDialog dialog =
                new MiFiCommonTextDialog(this, "打开开关", "温馨提示", "2G/3G/4G播放会产生较多的流量，是否确定使用", false);
            dialog.setOnButtonClickListener(new MiFiCommonTextDialog.OnButtonClickListener() {
                @Override public void onOK() {
                    mTogBtn.setSelected(true);
                    PreferencesUtils.putBoolean(MineMoreActivity.this,"togbtn",true);
                }

                @Override public void onCancel() {
                    mTogBtn.setChecked(false);
                    mTogBtn.setSelected(false);
                    PreferencesUtils.putBoolean(MineMoreActivity.this,"togbtn",false);
                }
            });
            dialog.show();
        }else {
            //关闭播放
            if(QTPlayerAgent.getInstance().isPlaying() && !NetWorkUtils.getNetworkTypeName(MineMoreActivity.this).equals("wifi")){
                // This is reached only when the player is playing and the network type name is not
                // "wifi".
                QTPlayerAgent.getInstance().pause();
            }
            // Turning the toggle off needs no confirmation and is saved immediately.
            mTogBtn.setSelected(select);
            PreferencesUtils.putBoolean(MineMoreActivity.this,"togbtn",select);
        }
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
