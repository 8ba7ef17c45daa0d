/*
 * Dialog that collects Wi-Fi credentials for one SSID and reports the choice to a listener.
 * setSSID stores the SSID and formats it into the title, which setTitle writes into the layout's
 * own title view. show clears both fields before each display. The text watcher enables OK only
 * once the visible fields are filled. Both buttons notify the listener, if one is set, and then
 * dismiss.
 */
package com.pingan.mifi.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.mifi.R;

@Instrumented
public class WifiConnectDialog extends Dialog implements View.OnClickListener, TextWatcher {
    private TextView tv_title;
    private LinearLayout ll_user_name_group;
    private EditText et_user_name, et_password;
    private Button btn_cancel, btn_ok;

    private OnButtonClickListener mListener;
    private String mSSID;

    public WifiConnectDialog(Context context) {
        super(context, R.style.recommend_dialog);
        setContentView(R.layout.dialog_wifi_connect);
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_user_name_group = (LinearLayout) findViewById(R.id.ll_user_name_group);
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        et_user_name.addTextChangedListener(this);
        et_password.addTextChangedListener(this);
    }

    /**
     * Overridden so titles go to the custom tv_title view in the layout instead of the window
     * title.
     */
    @Override
    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        tv_title.setText(titleId);
    }

    public void setSSID(String ssid) {
        this.mSSID = ssid;
        // The SSID is the format argument of the title string resource, so the title always names
        // the network being joined.
        setTitle(getContext().getString(R.string.home_wifi_connect_dialog_title, ssid));
    }

    public String getSSID() {
        return mSSID;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    public void setType(String type) {
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, R.class);
        if (v == btn_cancel) {
            if (mListener != null) {
                // The listener runs before dismiss, and dismiss runs even when no listener is set.
                mListener.onCancel();
            }
            dismiss();
        } else if (v == btn_ok) {
            if (mListener != null) {
                // The user name is sent even when its group is hidden; show cleared it, so it is
                // then "" unless text was set another way.
                mListener.onOk(et_user_name.getText().toString(), et_password.getText().toString());
            }
            dismiss();
        }
    }

    @Override
    public void show() {
        // setText fires afterTextChanged, so clearing the fields also disables OK before the
        // dialog appears, because the password is empty.
        et_user_name.setText("");
        et_password.setText("");
        super.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The dialog only reads the visibility of the user-name group. When the group is GONE, OK
        // depends on the password alone; otherwise both fields must be non-empty. For example,
        // with a visible user name and password "x" but user name "", OK stays disabled.
        if (ll_user_name_group.getVisibility() == View.GONE) {
            btn_ok.setEnabled(!TextUtils.isEmpty(et_password.getText()));
        } else {
            btn_ok.setEnabled(!TextUtils.isEmpty(et_user_name.getText()) && !TextUtils.isEmpty(et_password.getText()));
        }
    }

    public interface OnButtonClickListener {
        void onCancel();

        void onOk(String userName, String password);
    }
}
