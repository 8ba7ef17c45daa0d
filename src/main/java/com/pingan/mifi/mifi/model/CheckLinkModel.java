package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

/**
 * All values arrive as strings, so checklink must be compared with "1", not the number 1.
 */
public class CheckLinkModel extends MyBaseModel{
	public String downspeed;// 用户下行速度 kbps
	public String umac;// Wi-Fi用户mac
	public String uip;// WiFi用户ip
	public String upspeed;// 用户上行速度 kbps
	public String gw_mac;// MiFi MAC
	public String checklink;// 设备上网状态 1  认证连接可上网(唯一用来判断是否可正常上网的标志) 2 带宽不足    3 设备限额线   4月包用户超流量
}
