/*
 * Heartbeat request body holding the stored login token that HeartService sends.
 */
package com.pingan.mifi.base.plugin.heart;

public class HeartBeatBean {

    public String loginToken;
}
