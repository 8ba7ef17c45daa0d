/*
 * Drives a send-code button in two roles that share the isFinish flag. As a text watcher it
 * enables the button only for an 11-character phone field while no countdown runs. As a countdown
 * timer it disables the button, shows the remaining seconds on each tick, and finally restores the
 * endStrRid label.
 */
package com.pingan.mifi.guide.utils;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.pingan.mifi.R;

/**
 * 利用CountDownTimer实现倒计时，并限制验证码间隔发送时间
 * <p/>
 * 输入框手机监听
 * <p/>
 */
public class MobileTextWatcher extends CountDownTimer implements TextWatcher {

    /**
     * This is 61 seconds, so the first tick, a moment after start, floors about 60,990 ms to 60
     * and shows "60s".
     */
    public static long TIME_COUNT = 61 * 1000L;
    private Button btn;
    private EditText editText;
    private int endStrRid;

    private boolean isFinish = true;
    /**
     * A value of zero leaves the text color unchanged in onTick and onFinish.
     */
    private int normalColor;
    private int timingColor;

    public MobileTextWatcher(long millisInFuture, long countDownInterval, Button tv_varify, int endStrRid) {
        super(millisInFuture, countDownInterval);
        btn = tv_varify;
        this.endStrRid = endStrRid;
    }

    /**
     * No EditText is set here, so this instance must not be added as a text watcher; onFinish then
     * re-enables the button unconditionally.
     */
    public MobileTextWatcher(Button tv_varify, int val) {
        super(TIME_COUNT, 1000);
        btn = tv_varify;
        this.endStrRid = val;
    }


    public MobileTextWatcher(Button tv_varify, EditText et) {
        super(TIME_COUNT, 1000);
        this.editText = et;
        this.btn = tv_varify;
        this.endStrRid = R.string.login_register_txt_getMsgCode_validate;
    }

    public MobileTextWatcher(Button tv_varify, EditText et, int normalColor, int timingColor) {
        this(tv_varify, et);
        this.normalColor = normalColor;
        this.timingColor = timingColor;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Enabling also requires isFinish, so typing the 11th digit during a countdown leaves the
        // button disabled.
        if (isFinish && editText.getText().toString().length() == 11) {
            btn.setEnabled(true);
        }
        // Any length other than 11, such as 10 or 12, disables the button even after the countdown
        // has ended.
        if (editText.getText().toString().length() != 11) {
            btn.setEnabled(false);
        }
    }


    @Override
    public void onTick(long millisUntilFinished) {
        isFinish = false;
        if (timingColor != 0) {
            btn.setTextColor(timingColor);
        }
        btn.setEnabled(false);
        btn.setText((millisUntilFinished / 1000) + "s");
    }


    @Override
    public void onFinish() {
        isFinish = true;
        btn.setText(endStrRid);
        if (editText == null || editText.getText().toString().length() == 11) {
            if (normalColor != 0) {
                btn.setTextColor(normalColor);
            }
            btn.setEnabled(true);
        }
    }

}
