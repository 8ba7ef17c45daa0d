/*
 * Holds user id, source, sourcevalue and the paging values curpage and pagesize as strings, with
 * timestamp and token.
 */
package com.pingan.mifi.music.model;

public class MusicAlbumBean {
    public String userid;
    public String timestamp;
    public String source;
    public String sourcevalue;
    public String curpage;
    public String pagesize;
    public String token;
}
