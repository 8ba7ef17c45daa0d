/*
 * Request body of getAdjustFrequency, carrying kind, user, confirmation and frequency, all as
 * strings.
 */
package com.pingan.mifi.mine.model;

public class AdjustFrequencyBean {
    /**
     * 单次调频
     */
    public String kind;
    /**
     * 设备用户Id
     */
    public String userid;
    /**
     * 确认id
     */
    public String confirm;
    /**
     * 频率
     */
    public String frequency;
}
