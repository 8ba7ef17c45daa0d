/*
 * Request body for the discount package call, carrying the device MAC.
 */
package com.pingan.mifi.redpacket.model;

public class FlowQueryRedPacketBean {

   public String mac;//设备mac
}
