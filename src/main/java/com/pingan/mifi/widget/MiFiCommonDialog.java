/*
 * Shows a modal prompt with a title, one text field and OK/cancel buttons, and reports the user's
 * choice through OnButtonClickListener. Both constructors inflate the same layout and store the
 * button label, title and hint before initView copies them into the views, so the fields must be
 * set first. The five-argument form also reveals and fills an extra tip view. Cancel notifies the
 * listener and closes the dialog, while OK only notifies it, leaving the caller to read getText,
 * show a message with setTipBottom, reset with hideTopBottom, or dismiss.
 */
package com.pingan.mifi.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;

/**
 * @ClassName: MiFiCommonDialog
 * @Description: 公共Dialog弹框
 */
@Instrumented
public class MiFiCommonDialog extends Dialog implements View.OnClickListener {

    private Button btn_cancel;
    private Button btn_ok;

    private EditText et_mifi_key;

    private TextView tv_title;

    private OnButtonClickListener mListener;

    private TextView tv_tip_bottom;
    private String btnMsg;
    private String title;
    private String hint;

    public MiFiCommonDialog(Context context, String btnMsg, String title, String hint, String tip) {
        super(context, R.style.recommend_dialog);
        setContentView(R.layout.dialog_mifi_bind_check);
        this.btnMsg = btnMsg;
        this.title = title;
        this.hint = hint;
        // The tip view is made visible and filled only in this constructor; the four-argument form
        // leaves it as the layout declares it.
        TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(tip);
        // Runs after the fields are assigned because it reads title, hint and btnMsg.
        initView();
    }

    public MiFiCommonDialog(Context context, String btnMsg, String title, String hint) {
        super(context, R.style.recommend_dialog);
        setContentView(R.layout.dialog_mifi_bind_check);
        this.btnMsg = btnMsg;
        this.title = title;
        this.hint = hint;
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        et_mifi_key = (EditText) findViewById(R.id.et_mifi_key);
        et_mifi_key.setHint(hint);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setText(btnMsg);
        tv_tip_bottom = (TextView) findViewById(R.id.tv_tip_bottom);
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        // Outside taps do not close the dialog; a back press still cancels it through the listener
        // below, so onCancel fires there too.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The null check covers a cancel that happens before setOnButtonClickListener has
                // been called.
                if (MiFiCommonDialog.this.mListener != null) {
                    MiFiCommonDialog.this.mListener.onCancel();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns the field's current contents; an empty field gives an empty string.
     */
    public String getText() {
        return et_mifi_key.getText().toString();
    }

    public void setTipBottom(String tipBottom) {
        tv_tip_bottom.setVisibility(View.VISIBLE);
        tv_tip_bottom.setText(tipBottom);
    }

    /**
     * Clears the typed text and hides the bottom tip with GONE, so it stops taking layout space.
     */
    public void hideTopBottom() {
        et_mifi_key.setText("");
        tv_tip_bottom.setVisibility(View.GONE);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Records the click with CrashTrail before dispatching on the view id.
        CrashTrail.getInstance().onClickEventEnter(view, DialogInterface.class);
        switch (view.getId()) {
            case R.id.btn_cancel:
                mListener.onCancel();
                dismiss();
                break;
            case R.id.btn_ok:
                // OK does not dismiss, so the caller can check getText and keep the dialog open on
                // bad input.
                mListener.onOK();
                break;
        }
    }

    public interface OnButtonClickListener {
        void onOK();

        void onCancel();
    }

}
