/*
 * Holds a news zone's id, total, source, sourcevalue, host, imgpath, name and num strings plus its
 * Programinfo list.
 */
package com.pingan.mifi.music.model;

import java.util.List;

public class NewsZoneInfo {
    public String id;
    public String total;
    public String source;
    public String sourcevalue;
    public String host;
    public String imgpath;
    public String name;
    public String num;
    public List<Programinfo> programinfo;
}
