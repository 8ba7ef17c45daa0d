/*
 * Enables a button only while both of two text fields hold non-empty text. The state is recomputed
 * from both fields on every text-change callback, so the watcher has to be added to both fields to
 * track both.
 */
package com.pingan.mifi.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

public class TwoEditTextWatcher implements TextWatcher {
    private Button mButton;
    private EditText mEditText1;
    private EditText mEditText2;

    public TwoEditTextWatcher(EditText editText1,EditText editText2,Button button) {
        this.mButton = button;
        this.mEditText1 = editText1;
        this.mEditText2 = editText2;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Before the change the fields still hold the old text, so it is the afterTextChanged call
        // that leaves the final state.
        mButton.setEnabled(isNotEmpty(mEditText1)&&isNotEmpty(mEditText2));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mButton.setEnabled(isNotEmpty(mEditText1)&&isNotEmpty(mEditText2));
    }

    @Override
    public void afterTextChanged(Editable s) {
        mButton.setEnabled(isNotEmpty(mEditText1)&&isNotEmpty(mEditText2));
    }

    /**
     * Only zero-length text counts as empty, so whitespace-only text enables the button.
     */
    private boolean isNotEmpty(EditText editText) {
        String text = editText.getText().toString();
        return !TextUtils.isEmpty(text);
    }
}
