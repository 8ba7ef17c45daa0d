/*
 * Static helpers that read the current WiFi connection from the system WifiManager: the DHCP
 * gateway as an http URL, and the phone MAC, SSID and BSSID. The three connection getters use the
 * application context, while getGateWay uses the context it is given.
 */
package com.pingan.mifi.mifi.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.pingan.mifi.base.MyBaseApplication;

/**
 * 当前WiFi连接信息：DHCP网关、手机MAC、SSID、BSSID
 */
public final class WiFiDHCPUtil {

    private WiFiDHCPUtil() {
    }

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Goes through the application context, so it depends on that static field being set before
     * any of the getters are called.
     */
    private static WifiInfo getWifiInfo() {
        return getWifiManager(MyBaseApplication.sAppContext).getConnectionInfo();
    }

    /**
     * 网关地址，如 http://192.168.1.1；未获取到DHCP信息时为 http://0.0.0.0
     */
    public static String getGateWay(Context context) {
        DhcpInfo dhcpInfo = getWifiManager(context).getDhcpInfo();
        int ip = dhcpInfo == null ? 0 : dhcpInfo.gateway;
        return "http://" + (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * 手机WiFi MAC
     */
    public static String getWiFiMac() {
        WifiInfo info = getWifiInfo();
        // No connection info gives an empty string instead of null.
        return info == null ? "" : info.getMacAddress();
    }

    /**
     * 当前连接的SSID（去掉引号），未连接时不为null
     */
    public static String getWiFiSSID() {
        WifiInfo info = getWifiInfo();
        // The SSID is fetched only if connection info exists; a null in either step returns an
        // empty string.
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null) {
            return "";
        }
        // Surrounding quotes are stripped only when both ends are quotes and the length is above
        // one, so "\"Home\"" becomes Home while a single quote character is left as it is.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * 当前连接热点的MAC（MiFi的gmac）
     */
    public static String getBSSID() {
        WifiInfo info = getWifiInfo();
        // No connection info gives an empty string; otherwise the system's BSSID value is returned
        // unchanged.
        return info == null ? "" : info.getBSSID();
    }
}
