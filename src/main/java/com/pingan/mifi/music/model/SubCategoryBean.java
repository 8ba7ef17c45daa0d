/*
 * Holds a categoryid, timestamp and token as public strings, with no logic.
 */
package com.pingan.mifi.music.model;

public class SubCategoryBean {
    public String categoryid;
    public String timestamp;
    public String token;
}
