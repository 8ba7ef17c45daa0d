/*
 * Holds the string keys used to put and read Intent extras between MiFi screens; BindActivity
 * reads KEY_MIFI_SSID, KEY_MIFI_WIFI_KEY and KEY_MIFI_BSSID from its launching intent. Sender and
 * receiver must use the same constant, because a mismatched key makes getStringExtra return null
 * rather than fail.
 */
package com.pingan.mifi.mifi;

public class ExtraKeys {

    /**
     * Constant names and values differ, for example KEY_MIFI_WIFI_KEY is "mifiKey" and
     * KEY_MIFI_BSSID is "bssid"; only the value travels in the Intent.
     */
    public static final String KEY_MIFI_WIFI_KEY = "mifiKey";
    public static final String KEY_MIFI_SSID = "ssid";
    public static final String KEY_MIFI_BSSID = "bssid";

    public static final String KEY_MIFI_ORDERID = "orderId";

    public static final String KEY_MIFI_GMAC = "gmac";

    public static final String KEY_MIFI_FLOWCODE = "flowCode";

    public static final String KEY_MIFI_FLOW_SSID = "flowSSID";

    public static final String KEY_MIFI_MONTH_GAP = "monthGap";

    /**
     * 流量卡订单支付成功model
     */
    public static final String KEY_FLOW_ORDER_SUCCESS_MODEL = "OrderSuccessModel";

    /**
     * The value "className" is unrelated to the constant's name, so search by constant rather than
     * by string.
     */
    public static final String KEY_MIFI_CREATE_FROM = "className";


    /**
     * 流量卡支付结果结构体
     */
    public static final String KEY_PAY_RESULT_MODEL = "payResultModel";

    public static final String KEY_MIFI_PRODUCT_TYPE = "productType";

    public static final String KEY_MIFI_EXTERNAL_PRODUCT_FORHOME = "externalProduct";


    /**
     * 兑换流量成功有关信息
     */
    public static final String KEY_FLOW_EXCHANGE_SUCCESS = "flowCardPackage";


    /**
     * 是否为流量卡首页
     */
    public static final String KEY_IS_FLOW = "isFlow";


    public static final String KEY_FLOW_PAY_PAGE = "flowPayPage";


    /**
     * 流量卡购买套餐
     */
    public static final String KEY_FLOW_PACKAGE = "FlowPackage";


    /**
     * 流量卡首页传递验证方式
     */
    public static final String KEY_FLOW_VALIDATE_STYLE = "validateStyle";

    /**
     * 流量卡首页传递支付失败的code
     */
    public static final String KEY_FLOW_PAY_FAILURE_CODE = "payFailureCode";




}
