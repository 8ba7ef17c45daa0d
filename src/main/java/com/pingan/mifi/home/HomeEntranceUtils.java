/*
 * Static helpers that start HomeActivity or RootActivity from a given context with a plain intent.
 */
package com.pingan.mifi.home;

import android.content.Context;
import android.content.Intent;

public class HomeEntranceUtils {

    public static void enterHomeActivity(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    public static void enterRootActivity(Context context) {
        context.startActivity(new Intent(context, RootActivity.class));
    }
}
