/*
 * WeChat payment query result: data repeats flow with its suffix, realityMoney, headlerName,
 * product type and name, and the effective and expiry dates.
 */
package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

public class WXPayQueryResultModel extends MyBaseModel {
	public Data data;

	public class Data{
		public String flow;
		public String realityMoney;
		public String headlerName;
		public String productType;
		public String productName;
		public String suffix;
		public String effectiveDate;
		public String expiryDate;
	}
}
