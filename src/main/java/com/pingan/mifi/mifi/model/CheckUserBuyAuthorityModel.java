/*
 * Response of the buy-authority check: id and productType at the top level, with price, flow,
 * suffix, validity and dates nested in data as strings.
 */
package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

public class CheckUserBuyAuthorityModel extends MyBaseModel {
	public String id;
	public String productType;
	public Data data;

	public class Data {
		public String productPrice;
		public String suffix;
		public String expiryDate;
		public String validPeriod;
		public String flow;//流量大小
		public String effectiveDate;
	}
}
