/*
 * Request body for the banner call, naming only the channel.
 */
package com.pingan.mifi.redpacket.model;

public class RedPacket3rdProductBannerBean {

    public String channelName;//渠道名称
}
