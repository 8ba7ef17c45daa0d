/*
 * Response of getDevicelt: a list of devices, each with wifikey, ssid, umac, gmac, channelType and
 * flowPacketRule, plus an int flag that is 0 when absent.
 */
package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class DeviceltModel extends MyBaseModel {
	public List<Devicelt> data;
	public int flag;

	public class Devicelt {
		public String wifikey;
		public String channelType;
		public String ssid;
		public String umac;
		public String gmac;
		public String flowPacketRule;
	}
}
