/*
 * Pulls the resultStatus value out of a raw payment result string and exposes it through a getter.
 */
package com.pingan.mifi.mifi.utils;

import android.text.TextUtils;

/**
 * 支付宝支付结果，原始串形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            // Null or empty input leaves resultStatus null.
            return;
        }
        String prefix = "resultStatus={";
        int start = rawResult.indexOf(prefix);
        if (start >= 0) {
            start += prefix.length();
            // Takes the text between the prefix and the next closing brace, so
            // "resultStatus={9000};memo={}" yields "9000"; if the prefix is absent, resultStatus
            // stays null.
            resultStatus = rawResult.substring(start, rawResult.indexOf("}", start));
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
