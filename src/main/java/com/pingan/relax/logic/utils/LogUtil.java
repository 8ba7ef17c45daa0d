/*
 * Forwards to android.util.Log only while ConfigManager's mDebugOn is true. The flag is checked on
 * each call, so changing it takes effect at once.
 */
package com.pingan.relax.logic.utils;

import android.util.Log;

import com.pingan.relax.logic.manager.ConfigManager;

/**
 * 日志: 仅在ConfigManager.mDebugOn时输出
 */
public class LogUtil {

    private static boolean isDebug() {
        return ConfigManager.getInstance().mDebugOn;
    }

    public static void v(String tag, String msg) {
        if (isDebug()) {
            // String.valueOf turns a null message into "null".
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug()) {
            Log.w(tag, String.valueOf(msg));
        }
    }
}
