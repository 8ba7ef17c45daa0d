/*
 * Request body for getAliPaySign: total fee, flow code and order number.
 */
package com.pingan.mifi.mifi.model;

public class FlowAliPayBean {
	public String totalFee	;	//总金额
	public String flowCode	;
	public String orderNum	;	//订单号
}
