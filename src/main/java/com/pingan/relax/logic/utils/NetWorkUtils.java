/*
 * Classifies the active connection by checking, in order, the connected state, Wi-Fi, a WAP access
 * point on mobile, and the mobile subtype.
 */
package com.pingan.relax.logic.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 网络类型
 */
public class NetWorkUtils {

    /**
     * @return "wifi", "wap", "2g", "eg" (fast mobile network, as the callers read it), "none" 或 "unknown"
     */
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, or one that is not connected all give
        // "none".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // cmwap / uniwap / 3gwap 等接入点
            String apn = info.getExtraInfo();
            // The check ignores case, so an APN of "CMWAP" gives "wap" before any speed check.
            if (!TextUtils.isEmpty(apn) && apn.toLowerCase().contains("wap")) {
                return "wap";
            }
            // An LTE connection on a non-WAP APN gives "eg", and EDGE gives "2g".
            return isFastMobileNetwork(info.getSubtype()) ? "eg" : "2g";
        }
        return "unknown";
    }

    private static boolean isFastMobileNetwork(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            // An unknown subtype counts as slow; every subtype not listed, LTE included, counts as
            // fast.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return true;
        }
    }
}
