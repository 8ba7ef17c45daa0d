package com.pingan.mifi.utils;

import android.os.Build;

import java.util.UUID;

/**
 * 设备标识
 */
public class DeviceIdUtil {

    /**
     * A stable pseudo ID built from the Build fields, so it needs no permission. The same device
     * always gives the same value.
     */
    public static String getUniquePsuedoID() {
        String devIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String serial = Build.FINGERPRINT + Build.HARDWARE;
        return new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
    }
}
