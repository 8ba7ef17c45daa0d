package com.pingan.mifi.widget;

import android.content.Context;

/**
 * The loading dialog that MyBaseActivity.getLoadingDialog() gives: FMLoadingProgressDialog under
 * the name the screens cast to. The context must be an Activity.
 */
public class LoadingProgressDialog extends FMLoadingProgressDialog {

    public LoadingProgressDialog(Context context) {
        super(context);
    }
}
