/*
 * Request body of getNoticeDevicePlay, holding only kind and userid strings.
 */
package com.pingan.mifi.mine.model;

public class NoticeDevicePlayBean {
    public String kind; //单次播放

    public String userid; //当前用户
}
