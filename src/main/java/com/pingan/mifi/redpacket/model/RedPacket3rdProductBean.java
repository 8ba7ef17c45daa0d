/*
 * Request body for the external product list, sent by channel and phone.
 */
package com.pingan.mifi.redpacket.model;

public class RedPacket3rdProductBean {

    public String channelName;//渠道名称


    public String mobile;//手机号


}
