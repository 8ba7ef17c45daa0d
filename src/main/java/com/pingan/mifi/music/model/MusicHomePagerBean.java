/*
 * Holds user id, the paging values curpage and pagesize, timestamp and token as strings.
 */
package com.pingan.mifi.music.model;

public class MusicHomePagerBean {
    public String userid;
    public String timestamp;
    public String curpage;
    public String pagesize;
    public String token;
}
