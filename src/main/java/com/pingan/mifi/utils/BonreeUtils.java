package com.pingan.mifi.utils;

import android.content.Context;

/**
 * 性能监控初始化
 */
public class BonreeUtils {

    /**
     * The monitoring agent used here needs no start call, so there is nothing to do.
     */
    public static void initBonree(Context context) {
    }
}
