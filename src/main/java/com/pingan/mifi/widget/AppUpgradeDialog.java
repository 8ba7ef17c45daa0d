/*
 * Shows an upgrade prompt with a title, content, a later button, an update button and a close
 * icon, and reports the choice to an optional listener. The url passed at construction is only
 * stored and returned by getUrl. The cancelable flag also decides whether the later button shows
 * and whether pressing update closes the dialog, so a non-cancelable dialog stays open after
 * update.
 */
package com.pingan.mifi.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;

@Instrumented
public class AppUpgradeDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_content;
    private Button btn_later;
    private Button btn_update;
    private OnButtonClickListener mListener;
    /**
     * Mirrors the last value given to setCancelable; starts true, matching a Dialog's default.
     */
    private boolean mCancelable = true;

    private String mUrl;

    public AppUpgradeDialog(Context context, String url) {
        // setContentView has to run before initView, which looks up its views in this layout.
        super(context, R.style.recommend_dialog);
        setContentView(R.layout.dialog_app_upgrade);
        mUrl = url;
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_later = (Button) findViewById(R.id.btn_later);
        btn_update = (Button) findViewById(R.id.btn_update);
        btn_later.setOnClickListener(this);
        btn_update.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        // A back-key cancel is reported as onLater, like the later button; touches outside do not
        // cancel.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onLater();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Touches btn_later, so it works only after the constructor has run initView; hiding later
     * leaves update and close as the ways out.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        mCancelable = flag;
        btn_later.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void setOnButtonClickListener(OnButtonClickListener mListener) {
        this.mListener = mListener;
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    public void setUpTitle(String title) {
        tv_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Records the click for crash tracking before it is handled.
        CrashTrail.getInstance().onClickEventEnter(v,DialogInterface.class);
        if (v == btn_later) {
            if (mListener != null) {
                mListener.onLater();
            }
            dismiss();
        } else if (v == btn_update) {
            if (mListener != null) {
                mListener.onUpdate();
            }
            if (mCancelable) {
                dismiss();
            }
        }else if (v.getId() == R.id.iv_close){
            dismiss();
        }
    }

    public String getUrl() {
        return mUrl;
    }

    public interface OnButtonClickListener {
        void onLater();

        void onUpdate();
    }

}
