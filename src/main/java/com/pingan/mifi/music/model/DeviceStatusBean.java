/*
 * Holds a user id, a mac string, a timestamp and a token, with no logic.
 */
package com.pingan.mifi.music.model;

public class DeviceStatusBean {
    public String userid;
    public String mac;
    public String timestamp;
    public String token;
}
