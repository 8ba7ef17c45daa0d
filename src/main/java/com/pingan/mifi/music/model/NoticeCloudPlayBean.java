/*
 * Holds user id, gw_mac, playtype, cloudid, timestamp and token as public strings.
 */
package com.pingan.mifi.music.model;

public class NoticeCloudPlayBean {
    public String userid;
    public String gw_mac;
    public String playtype;
    public String timestamp;
    public String token;
    public String cloudid;
}
