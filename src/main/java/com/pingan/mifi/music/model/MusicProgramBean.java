/*
 * Holds user id, source, sourcevalue, psrc and psrcvalue, with timestamp and token, all as public
 * strings.
 */
package com.pingan.mifi.music.model;

public class MusicProgramBean {
    public String userid;
    public String timestamp;
    public String source;
    public String sourcevalue;
    public String psrcvalue;
    public String psrc;
    public String token;
}
