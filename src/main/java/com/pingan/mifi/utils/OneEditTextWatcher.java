/*
 * TextWatcher that enables the button while the EditText holds any text and disables it when the
 * text is empty.
 */
package com.pingan.mifi.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Keeps the button enabled only while the field holds text. Sibling of TwoEditTextWatcher.
 */
public class OneEditTextWatcher implements TextWatcher {
    private Button mButton;
    private EditText mEditText;

    public OneEditTextWatcher(EditText editText, Button button) {
        this.mEditText = editText;
        this.mButton = button;
    }

    /**
     * Not needed here: the decision waits for the finished text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field is read instead of s, and the state changes only after an edit, so the button
        // keeps its initial state until the first change.
        mButton.setEnabled(!TextUtils.isEmpty(mEditText.getText().toString()));
    }
}
