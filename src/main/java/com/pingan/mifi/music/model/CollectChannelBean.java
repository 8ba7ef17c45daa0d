/*
 * Holds a user id, action, channel name, source and sourcevalue, plus timestamp and token, as
 * public strings.
 */
package com.pingan.mifi.music.model;

public class CollectChannelBean {
    public String userid;
    public String action;
    public String name;
    public String source;
    public String sourcevalue;
    public String timestamp;
    public String token;
}
