/*
 * Holds only a timestamp and a token as public strings, with no logic.
 */
package com.pingan.mifi.music.model;

public class ChannelCategoryBean {
    public String timestamp;
    public String token;
}
