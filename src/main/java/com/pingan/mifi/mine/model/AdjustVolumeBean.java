/*
 * Request body of getAdjustVolume, carrying kind, user, volume and confirmation, all as strings.
 */
package com.pingan.mifi.mine.model;

public class AdjustVolumeBean {
    /**
     * 单次播放
     */
    public String kind;
    /**
     * 单前用户
     */
    public String userid;
    /**
     * 声音
     */
    public String volume;
    /**
     * 确认接收
     */
    public String confirm;
}
