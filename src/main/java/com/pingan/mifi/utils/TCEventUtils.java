/*
 * Sends analytics events through TCAgent and attaches device, app, network and user attributes to
 * each one. The shorter overloads fall through to the four-argument one with an empty label and no
 * map.
 */
package com.pingan.mifi.utils;

import android.content.Context;
import android.os.Build;

import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.relax.logic.utils.NetWorkUtils;
import com.pingan.relax.logic.utils.PackageUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

public class TCEventUtils {

    /**
     * Read once at class load, because device model and OS release stay the same while the app
     * runs.
     */
    private static final String MODEL = Build.MODEL;
    private static final String VERSION = Build.VERSION.RELEASE;

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, "");
    }

    public static void onEvent(Context context, String eventId, String eventLabel) {
        onEvent(context, eventId, eventLabel, null);
    }

    public static void onEvent(Context context, String eventId, String eventLabel, Map<String,Object> map) {
        // A null map is replaced by a new one, and a caller's map is changed in place, so any of
        // its entries under these keys are overwritten.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("手机型号",MODEL);
        map.put("系统版本",VERSION);
        map.put("应用构建号", PackageUtils.getAppVersionCode(context));
        map.put("应用版本", PackageUtils.getAppVersionName(context));
        map.put("网络", NetWorkUtils.getNetworkTypeName(context));
        map.put("用户", AppStore.getInstance().getFastUserId());
        map.put("手机号", AppStore.getInstance().getFastMobile());
        TCAgent.onEvent(context, eventId, eventLabel, map);
    }
}
