/*
 * Request body for getLoginToken, carrying the access token that HeartService sends.
 */
package com.pingan.mifi.base.plugin.heart;

/**
 * description ： uc/rest/getLoginToken
 */
public class GetLoginTokenBean {

    public String accessToken;
}
