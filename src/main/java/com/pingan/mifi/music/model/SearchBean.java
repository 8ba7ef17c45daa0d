/*
 * Holds search keywords, kind, curpage and pagesize, with timestamp and token, as strings.
 */
package com.pingan.mifi.music.model;

public class SearchBean {
    public String timestamp;
    public String kind;
    public String curpage;
    public String pagesize;
    public String keywords;
    public String token;
}
