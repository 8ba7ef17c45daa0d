/*
 * Holds grant_type, client_id and client_secret as public strings, with no logic.
 */
package com.pingan.mifi.music.model;

public class QTAccessTokenBean {
    public String grant_type;
    public String client_id;
    public String client_secret;
}
