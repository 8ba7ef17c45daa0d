/*
 * Request body for getMifiExternalEntryModel; its only field is channelName.
 */
package com.pingan.mifi.mifi.model;

/**
 * 获取首页相关数据
 */
public class MifiExternalEntryBean {
    public String channelName;
}
