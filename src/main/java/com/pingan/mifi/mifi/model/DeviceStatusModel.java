package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

/**
 * authsrc is a string code from "1" to "8", so compare it as text.
 */
public class DeviceStatusModel extends MyBaseModel {
	public DeviceStatus data;

	public class DeviceStatus {
		public String mifiFlow;//包含单位的mifi返回的流量大小
		public String bd;
		public String wifikey;
		public String userFlow;
		public String authsrc;// 付费类型 1 年包，MiFi支付 2 月包，MiFi支付 3 流量包，MiFi支付 4 年包，红包支付 5 月包，红包支付 6 流量包，红包支付 7 零流量年包，MiFi支付 8 零流量年包，红包支付
	}
}
