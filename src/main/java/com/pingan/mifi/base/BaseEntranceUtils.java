/*
 * Opens H5HelpCommonActivity with the bean put under the extra key "keycommonh5", which that
 * activity reads back as a Serializable.
 */
package com.pingan.mifi.base;

import android.content.Context;
import android.content.Intent;

import com.pingan.mifi.base.model.H5HelpCommonBean;

public class BaseEntranceUtils {

    public static void enterH5HelpCommonActivity(Context context, H5HelpCommonBean h5HelpCommonBean) {
        Intent intent = new Intent(context, H5HelpCommonActivity.class);
        intent.putExtra("keycommonh5", h5HelpCommonBean);
        context.startActivity(intent);
    }

}
