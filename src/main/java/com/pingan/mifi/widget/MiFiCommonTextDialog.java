/*
 * Shows a modal message with a title, an HTML-formatted description and one or two buttons,
 * reporting the choice through its own OnButtonClickListener. The constructor stores its arguments
 * before initView applies them to the views. Unlike the input dialog, both buttons dismiss after
 * notifying the listener, and a back-press cancel calls onCancel when a listener is set.
 */
package com.pingan.mifi.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;

/**
 * @ClassName: MiFiCommonTextDialog
 * @Description: 公共Dialog弹框
 */
@Instrumented
public class MiFiCommonTextDialog extends Dialog implements View.OnClickListener {

    private Button btn_cancel;
    private Button btn_ok;
    private TextView desc;
    private TextView tv_title;
    private OnButtonClickListener mListener;
    private String btnMsg;
    private String title;
    private String description;
    private boolean isOneBtn;

    public MiFiCommonTextDialog(Context context, String btnMsg, String title, String description, boolean isOneBtn) {
        super(context, R.style.recommend_dialog);
        setContentView(R.layout.dialog_mifi_common_text);
        this.btnMsg = btnMsg;
        this.title = title;
        this.description = description;
        this.isOneBtn = isOneBtn;
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        // In this layout the description goes into the view whose id is et_mifi_key.
        desc = (TextView) findViewById(R.id.et_mifi_key);
        // Html.fromHtml turns tags in the description, such as bold or line breaks, into styled
        // text for the TextView.
        CharSequence ch = Html.fromHtml(description);
        desc.setText(ch);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setText(btnMsg);
        // With isOneBtn the cancel button is removed with GONE, leaving only OK; its click
        // listener is still attached but a gone view cannot be tapped.
        if (isOneBtn) {
            btn_cancel.setVisibility(View.GONE);
        }
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        // Outside taps are ignored; back presses go through the cancel listener below.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (MiFiCommonTextDialog.this.mListener != null) {
                    MiFiCommonTextDialog.this.mListener.onCancel();
                }
                dialog.dismiss();
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, DialogInterface.class);
        switch (view.getId()) {
            case R.id.btn_cancel:
                mListener.onCancel();
                dismiss();
                break;
            case R.id.btn_ok:
                mListener.onOK();
                dismiss();
                break;
        }
    }

    public interface OnButtonClickListener {
        void onOK();

        void onCancel();
    }

}
