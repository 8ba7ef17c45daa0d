/*
 * Holds a user id, timestamp and token as public strings, with no logic.
 */
package com.pingan.mifi.music.model;

public class MyFavouriteBean {
    public String userid;
    public String timestamp;
    public String token;
}
