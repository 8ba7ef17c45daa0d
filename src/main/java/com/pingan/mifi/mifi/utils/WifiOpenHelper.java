/*
 * Wraps the system WifiManager to turn WiFi on, scan, read scan results, and join a network.
 * Joining takes two steps: CreateWifiInfo builds a WifiConfiguration from an ssid, password and
 * security type, then addNetwork registers it and enables it in one call.
 */
package com.pingan.mifi.mifi.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * WiFi开关、扫描与连接
 */
public class WifiOpenHelper {

    private WifiManager mWifiManager;

    public WifiOpenHelper(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isOpen() {
        return mWifiManager.isWifiEnabled();
    }

    public void openWifi() {
        if (!mWifiManager.isWifiEnabled()) {
            // Turning WiFi on is requested only when it is off, so repeated calls do nothing once
            // it is on.
            mWifiManager.setWifiEnabled(true);
        }
    }

    public void startScan() {
        mWifiManager.startScan();
    }

    /**
     * 扫描结果，不为null
     */
    public List<ScanResult> getWifiList() {
        List<ScanResult> list = mWifiManager.getScanResults();
        // A null result from the system becomes a new empty list, so callers can iterate without a
        // null check.
        return list == null ? new ArrayList<ScanResult>() : list;
    }

    /**
     * @param type 1 无密码 2 WEP 3 WPA
     */
    public WifiConfiguration CreateWifiInfo(String ssid, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID wrapped in double quotes, so "Home" is stored as
        // "\"Home\"".
        config.SSID = "\"" + ssid + "\"";
        // Types 1, 2 and 3 set no key, a WEP key, or a WPA pre-shared key; any other type leaves
        // only the quoted SSID and no key management.
        if (type == 1) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == 2) {
            // The password goes into WEP key slot 0, which is also set as the key used for
            // sending, with key management NONE as WEP requires.
            config.wepKeys[0] = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        } else if (type == 3) {
            // The passphrase is quoted, which marks it as ASCII text rather than a hex key.
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }

    public boolean addNetwork(WifiConfiguration config) {
        int netId = mWifiManager.addNetwork(config);
        // The id returned by addNetwork goes straight into enableNetwork, whose second argument
        // true disables the other saved networks, so the phone moves to this one.
        return mWifiManager.enableNetwork(netId, true);
    }
}
