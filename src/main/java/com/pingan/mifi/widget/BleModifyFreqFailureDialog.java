/*
 * Full-screen dialog that reports a failed frequency change, with a tip text, a help image and
 * three actions: restart, help and back. Each action and the back key are forwarded to an
 * OnItemClickListener. None of these calls checks the listener for null, so it must be set before
 * the dialog is shown.
 */
package com.pingan.mifi.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;

/**
 * *************************************************************
 * 类描述：频率修改失败的对话框
 *
 * ************************************************************
 */
@Instrumented
public class BleModifyFreqFailureDialog extends Dialog implements View.OnClickListener {

    private TextView tvFailureTip;
    private ImageView ivHelpTip;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public BleModifyFreqFailureDialog(Context context) {
        super(context, R.style.recommend_dialog);
        setContentView(R.layout.dialog_ble_modify_freq_failure);
        // Outside touches do not close it, so only the back key and the buttons leave the dialog.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Stretches the window to match its parent in both directions so the dialog covers the
        // screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    /**
     * The superclass dismisses the dialog first, then onBackKey is reported, the same callback as
     * the back arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onItemClickListener.onBackKey();
    }

    private void initView() {
        tvFailureTip = (TextView) findViewById(R.id.tv_failure_tip);
        ivHelpTip = (ImageView) findViewById(R.id.iv_help_tip);
        findViewById(R.id.btn_reStart).setOnClickListener(this);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_help).setOnClickListener(this);
    }

    public void setTvFailureTip(String failureTip) {
        tvFailureTip.setText(failureTip);
    }

    public void setIvHelpTip(@DrawableRes int resId) {
        ivHelpTip.setImageResource(resId);
    }

    @Override
    public void onClick(View v) {
        // Records the click for crash tracking before it is handled.
        CrashTrail.getInstance().onClickEventEnter(v, R.class);
        switch (v.getId()) {
            // Help dismisses after notifying, back dismisses before notifying, and restart leaves
            // the dialog open so the listener decides when to close it.
            case R.id.tv_help://查看帮助
                onItemClickListener.onLookHelp();
                dismiss();
                break;
            case R.id.iv_left://返回首页
                dismiss();
                onItemClickListener.onBackKey();
                break;
            case R.id.btn_reStart://重新修改频率
                onItemClickListener.onReStart();
                break;
        }
    }

    public interface OnItemClickListener {
        void onReStart();

        void onBackKey();

        void onLookHelp();

    }


}
