/*
 * Request body for getWXResult, identifying the order by orderNum only.
 */
package com.pingan.mifi.mifi.model;

public class WXPayQueryResultBean {
	public String orderNum	;	//	订单号
}
