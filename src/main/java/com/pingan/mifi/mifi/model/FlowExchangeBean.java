package com.pingan.mifi.mifi.model;

/**
 * Sent as the body of both exchange endpoints.
 */
public class FlowExchangeBean {
	public String mac;// MiFi的Wi-Fi MAC地址
	public String cardNum;// 充值卡账号
	public String cardPwd;// 充值卡密码
}
