/*
 * Dialog-styled activity shown when playback needs mobile data. onCreate fills the title, message
 * and button labels and reads an optional UserSelectInfo from the userselectinfo extra. OK saves
 * the togbtn preference that MusicNetStateReceiver checks, then either resumes the player or plays
 * the passed selection. Cancel pauses the player only when no selection was passed, then requests
 * that the animation stop. The lifecycle overrides report each stage to the ActivityInfo tracer
 * around the super calls.
 */
package com.pingan.mifi.music;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;
import com.pingan.mifi.music.actions.ActionsCreator;
import com.pingan.mifi.music.model.UserSelectInfo;
import com.pingan.mifi.music.utils.UserSelectInfoUtils;
import com.pingan.relax.logic.utils.PreferencesUtils;

import fm.qingting.sdk.QTPlayerAgent;

/**
 * 音乐模块中网络状态变化弹框
 */
@Instrumented
public class MusicNetStateDialogActivity extends Activity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_mifi_key)
    TextView etMifiKey;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_ok)
    Button btnOk;
    private UserSelectInfo userSelectInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mifi_common_text);
        ButterKnife.bind(this);
        // The selection may be null when the intent carries no selection, and both click handlers
        // branch on that.
        userSelectInfo = (UserSelectInfo) getIntent().getSerializableExtra("userselectinfo");
        tvTitle.setText("友情提示");
        btnOk.setText("打开开关");
        etMifiKey.setText("为保护你的流量，需要打开2G/3G/4G播放开关才能播放。");
        btnCancel.setText("取消");
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @OnClick(R.id.btn_ok)
    void onOkClick() {
        // Storing true here means later switches to mobile data no longer pause playback in
        // MusicNetStateReceiver.
        PreferencesUtils.putBoolean(this, "togbtn", true);
        if (userSelectInfo == null) {
            QTPlayerAgent.getInstance().play();
        } else {
            UserSelectInfoUtils.playUrl(userSelectInfo);
        }
        finish();
    }

    @OnClick(R.id.btn_cancel)
    void onCancelClick() {
        // Only the no-selection case pauses the player agent. In both cases the stop-animation
        // action is sent before closing.
        if (userSelectInfo == null) {
            QTPlayerAgent.getInstance().pause();
        }
        ActionsCreator.getInstance().stopAnimation();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Reported after super.finish, so both button paths, which end in finish, are traced.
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
