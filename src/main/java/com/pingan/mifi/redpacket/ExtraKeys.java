/*
 * Holds the string keys for intent extras in the red-packet screens. CreateOrderBy3rdActivity
 * reads its product with KEY_3RD_PRODUCT.
 */
package com.pingan.mifi.redpacket;

public class ExtraKeys {
    public static final String KEY_FOURLEAF_AWARDAUTH = "awardAuth";
    public static final String PRODUCT_CATEGORY = "ProductCategory";

    // 红包
    public static final String KEY_MIFI_BSSID = "gmac";
    public static final String KEY_MIFI_SSID = "ssid";
    public static final String KEY_HTML5_URL = "html5Url";

    public static final String KEY_RED_PACKETS = "redpackets";
    public static final String KEY_RED_EXPIRE = "expireRed";

    /**
     * The launching screen must put the ExternalProduct under this same key.
     */
    public static final String KEY_3RD_PRODUCT = "3rdProduct";
}
