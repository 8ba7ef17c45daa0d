/*
 * Starts FastLoginActivity from any Context; FLAG_ACTIVITY_NEW_TASK is required when that context
 * is not an Activity.
 */
package com.pingan.mifi.guide;

import android.content.Context;
import android.content.Intent;

public class GuideEntranceUtils {

    public static void enterFastLoginActivity(Context context) {
        Intent intent = new Intent(context, FastLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
