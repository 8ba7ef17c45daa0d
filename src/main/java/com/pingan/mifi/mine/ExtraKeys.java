/*
 * Holds the intent extra key strings passed between pages; sender and receiver must use the same
 * constant, as ExpiredPackageListActivity does with KEY_MIFI_BSSID.
 */
package com.pingan.mifi.mine;

/**
 * 跳转页面 数据传递（key）
 */
public class ExtraKeys {


    public static final String KEY_MIFI_BSSID = "gmac";
    public static final String KEY_MIFI_SSID = "ssid";
    public static final String KEY_MIFI_QUERYSTATUS = "queryStatus";

    //红包
    public static final String KEY_RED_PACKETS = "redpackets";

    //我的---》流量查询
    public static final String KEY_FLOW_QUERY_BASIC = "basicFlow";
    public static final String KEY_FLOW_QUERY_PAGE = "flowQueryPage";

    //卡号查询
    public static final String KEY_QUERY_CARD_NUM = "cardNum";



}
