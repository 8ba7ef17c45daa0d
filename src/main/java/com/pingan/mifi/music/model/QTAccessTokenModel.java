/*
 * Holds access_token, token_type and expires_in, all as strings, and does not extend MyBaseModel.
 */
package com.pingan.mifi.music.model;

public class QTAccessTokenModel {
    public String access_token;
    public String token_type;
    public String expires_in;
}
