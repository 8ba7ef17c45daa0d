/*
 * Compound key-entry view that inflates its layout, binds a PassEditText and a hint TextView with
 * ButterKnife, and acts as the text watcher for the PassEditText itself. When the text length is
 * exactly four it sends the text to onAppAuth. Tapping the visible hint reports onState(1).
 */
package com.pingan.mifi.mifi.wedget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pingan.mifi.R;
import com.pingan.mifi.widget.PassEditText;

/**
 * @desc MiFi 密钥输入控件，输入满4位后回调认证
 */
public class MifiInputKeyView extends RelativeLayout implements TextWatcher {

    /**
     * Package-private so the binder in the same package can assign it.
     */
    @Bind(R.id.et_key)
    PassEditText password;

    @Bind(R.id.tv_no_find_key)
    TextView tvNofindKey;

    /**
     * May be null; both callbacks check it before use.
     */
    private MifiInputKeyListener mListener;

    public interface MifiInputKeyListener {
        void onState(int state);
        void onAppAuth(String key);
    }



    public MifiInputKeyView(Context context) {
        this(context, null);
    }

    public MifiInputKeyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MifiInputKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.weight_mifi_intput_key_view, this, true);
        // Must run before addTextChangedListener, because password stays null until it is bound.
        ButterKnife.bind(this, view);
        password.addTextChangedListener(this);
    }

    @OnClick(R.id.tv_no_find_key)
    void onNoFindKey() {
        // State 1 is reported only while the hint is visible and a listener is set.
        if (tvNofindKey.getVisibility() == VISIBLE && mListener != null) {
            mListener.onState(1);
        }
    }

    /**
     * Clearing fires onTextChanged with length 0, which calls nothing, so the user can type a
     * fresh key.
     */
    public void setEmptyText() {
        password.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every change that leaves exactly four characters. Typing "1234" sends "1234";
        // typing a fifth character sends nothing; deleting it back to "1234" sends it again.
        if (s.length() == 4 && mListener != null) {
            mListener.onAppAuth(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setListener(MifiInputKeyListener listener) {
        mListener = listener;
    }
}
