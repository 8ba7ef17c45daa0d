package com.pingan.mifi.mifi.model;

import java.io.Serializable;

/**
 * All fields are strings or primitives, so default serialization covers it. monthGap reads 0 and
 * isFlow reads false unless they are set.
 */
public class PayResultModel implements Serializable {
	public String total_fee;
	public String orderNum;
	public String flow;//流量大小
	public String name;//购买的流量套餐
	public String validateStyle;//有效期类型，年包：0：本月有效，1：充值之日起，价格前24个有效
	public String period;//充值有效月数 (12:12个月,3:3个月)
	public String suffix;//后缀单位
	public String ssid;// MIFI设备sssid
	public int monthGap;//用于节日营销，年包有值。值为多个月圆约定的意思
	public String resultStatus; // 支付结果
	public boolean isFlow;//是否是流量充值
}
