/*
 * Non-cancelable dialog asking the user to choose owner or passenger with two checkboxes kept
 * mutually exclusive, and to enter a car plate. The OK button is enabled for a passenger at any
 * time, but for an owner only while the plate field is non-empty. Both the checkbox and text
 * callbacks re-check this rule. Clicking OK hands the chosen type constant and the raw plate text
 * to the listener without dismissing, so the caller must close the dialog.
 */
package com.pingan.mifi.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;

@Instrumented
public class CompleteUserInfoDialog extends Dialog implements View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener {

    public static final int SELECT_OWNER = 0;        // 业主
    public static final int SELECT_PASSENGER = 1;    // 乘客

    private EditText et_car_no;
    private Button btn_ok;
    private CheckBox cb_owner, cb_passenger;
    private OnConfirmClickListener mListener;

    public CompleteUserInfoDialog(Context context) {
        super(context, R.style.recommend_dialog);
        setContentView(R.layout.dialog_home_complete_user_info);
        initView();
    }

    private void initView() {
        // With back and outside touches disabled, and onClick not dismissing, the dialog closes
        // only when its owner dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        cb_owner = (CheckBox) findViewById(R.id.cb_owner);
        cb_passenger = (CheckBox) findViewById(R.id.cb_passenger);
        et_car_no = (EditText) findViewById(R.id.et_car_no);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        cb_owner.setOnCheckedChangeListener(this);
        cb_passenger.setOnCheckedChangeListener(this);
        et_car_no.addTextChangedListener(this);
        btn_ok.setOnClickListener(this);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Records the click with the monitoring agent before the dialog handles it.
        CrashTrail.getInstance().onClickEventEnter(v,CompoundButton.class);
        if (mListener != null) {
            // Any state other than owner checked reports SELECT_PASSENGER; the plate text is
            // passed unchanged and may be empty for a passenger.
            mListener.onConfirm(cb_owner.isChecked() ? SELECT_OWNER : SELECT_PASSENGER, et_car_no.getText().toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Disabled only when owner is checked and the plate is empty; for example, with owner
        // checked, typing "A" enables OK and deleting it disables OK again.
        btn_ok.setEnabled(!cb_owner.isChecked() || !TextUtils.isEmpty(et_car_no.getText()));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one box unchecks the other and vice versa. The nested callback ends because
        // setChecked to an unchanged state does not notify: checking owner sets passenger false,
        // whose callback sets owner true, which it already is.
        if (buttonView == cb_owner) {
            if (isChecked) {
                btn_ok.setEnabled(!TextUtils.isEmpty(et_car_no.getText()));
                et_car_no.setHint(R.string.home_complete_user_info_dialog_car_hint);
            }
            cb_passenger.setChecked(!isChecked);
        } else if (buttonView == cb_passenger) {
            if (isChecked) {
                // A passenger needs no plate, so OK is enabled and the plate hint is cleared.
                btn_ok.setEnabled(true);
                et_car_no.setHint("");
            }
            cb_owner.setChecked(!isChecked);
        }
    }

    public interface OnConfirmClickListener {
        void onConfirm(int type, String carNo);
    }
}
