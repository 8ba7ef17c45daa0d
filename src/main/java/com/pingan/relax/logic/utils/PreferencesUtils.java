/*
 * Static wrappers over one private SharedPreferences file; the put and get overloads only forward
 * to the typed putString, getInt and similar methods, and every write finishes with apply.
 */
package com.pingan.relax.logic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具, 所有值存在同一个文件
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "relax_preferences";

    private static SharedPreferences getPrefs(Context context) {
        // The file is looked up again on every call; MODE_PRIVATE keeps it readable only by this
        // app.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void put(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so the
        // caller gets no success result.
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static String get(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static int get(Context context, String key, int defaultValue) {
        return getInt(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * 不存在时返回null
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // Reading a key that was stored under a different type throws ClassCastException instead
        // of returning the default.
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }
}
