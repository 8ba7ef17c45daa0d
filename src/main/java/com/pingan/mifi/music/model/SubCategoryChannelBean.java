/*
 * Holds user id, categoryid, subcategoryid and the paging values curpage and pagesize, plus
 * timestamp and token, as strings.
 */
package com.pingan.mifi.music.model;

public class SubCategoryChannelBean {
    public String timestamp;
    public String userid;
    public String categoryid;
    public String subcategoryid;
    public String curpage;
    public String pagesize;
    public String token;
}
