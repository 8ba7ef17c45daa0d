/*
 * Holds a device's SSID, gmac, and its month and total flow figures, each kept as a string.
 */
package com.pingan.mifi.mine.model;

/**
 * 查询登录用户的基本包
 */
public class FlowQueryBasicBean {
    /**
     * 设备SSID
     */
    public String ssid;
    public String gmac;
    /**
     * 当月总流量
     */
    public String monthTotalFlow;
    /**
     * 当月使用流量
     */
    public String monthUsedFlow;
    /**
     * 总流量总流量
     */
    public String totalTotalFlow;
    /**
     * 总流量使用流量
     */
    public String totalUsedFlow;
}
