// Stand-in for the Alipay SDK: the payment call. It never pays: every order comes back cancelled by the user
// (resultStatus 6001), in the "key={value};..." form the app's PayResult reads.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Runs on the caller's worker thread, as the app calls it. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
