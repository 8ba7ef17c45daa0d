/*
 * Holds the strings for one program entry, among them channelpic, name, psrc and psrcvalue,
 * together with user id, action, timestamp and token.
 */
package com.pingan.mifi.music.model;

public class CollectProgramBean {
    public String userid;
    public String action;
    public String channelpic;
    public String name;
    public String psrc;
    public String psrcvalue;
    public String source;
    public String sourcevalue;
    public String timestamp;
    public String token;
}
