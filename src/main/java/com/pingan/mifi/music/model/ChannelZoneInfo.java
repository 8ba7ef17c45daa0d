/*
 * Holds a channel zone's id, name, num, showrow and showcol strings plus its list of Channel
 * entries.
 */
package com.pingan.mifi.music.model;

import java.util.List;

public class ChannelZoneInfo {
    public String id;
    public String name;
    public String num;
    public String showrow;
    public String showcol;
    public List<Channel> subChannellnfo;
}
