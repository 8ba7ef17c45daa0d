/*
 * Response of getNoticeDevicePlay, adding no fields to MyBaseModel.
 */
package com.pingan.mifi.mine.model;

import com.pingan.mifi.base.MyBaseModel;

public class NoticeDevicePlayModel extends MyBaseModel {
    /**
     * 通知设备播放，终止设备当前播放
     * return  errcode:0
     */
}
