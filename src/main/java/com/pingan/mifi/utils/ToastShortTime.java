/*
 * Shows text as a short-duration Toast with the given context.
 */
package com.pingan.mifi.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时Toast
 */
public class ToastShortTime {

    public static void show(Context context, String text) {
        // Each call makes a new Toast, so repeated calls queue one after another.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
