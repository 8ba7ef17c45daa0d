/*
 * Loading dialog with a rotating image and an optional message. The context has to be an Activity,
 * since both constructors cast it. Showing is skipped while that activity is finishing or while
 * the dialog is already up, and each real show restarts the rotation.
 */
package com.pingan.mifi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.mifi.R;

public class FMLoadingProgressDialog extends Dialog {
    private ImageView rotate;
    private TextView tvLoad;
    private Activity context;

    public FMLoadingProgressDialog(Context context) {
        this(context, R.style.loading_dialog);
        this.context = (Activity) context;
    }

    public FMLoadingProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fm_loading);
        setCanceledOnTouchOutside(false);
        rotate = (ImageView) findViewById(R.id.iv_loading_rotate);
        tvLoad = (TextView) findViewById(R.id.tv_load);
    }


    @Override
    public void show() {
        if (!context.isFinishing() && !isShowing()) {
            super.show();
            // Clears any message left by an earlier show(String).
            tvLoad.setText("");
            showProgress();
        }
    }

    public void show(String content) {
        if (!context.isFinishing() && !isShowing()) {
            super.show();
            tvLoad.setText(content);
            showProgress();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing when not showing does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    public void showProgress() {
        // The animation is loaded anew on each show; the linear interpolator keeps the rotation
        // speed even.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.base_loading_rotate);
        operatingAnim.setFillAfter(true);//执行完结束后停留在这一帧
        LinearInterpolator lir = new LinearInterpolator();
        operatingAnim.setInterpolator(lir);
        rotate.startAnimation(operatingAnim);
    }
}
