/*
 * Request body for getWXPrepayId: total fee and order number, both as strings.
 */
package com.pingan.mifi.mifi.model;

public class WXPayBean {
	public String totalFee	;	//	总金额
	public String orderNum	;	//	订单号
}
