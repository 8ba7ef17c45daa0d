/*
 * Response of getQueryOrderDetail: data holds one order's product, payment, flow and validity
 * fields, all as strings except exteriorProduct.
 */
package com.pingan.mifi.mifi.model;

import com.google.gson.JsonArray;
import com.pingan.mifi.base.MyBaseModel;

public class OrderDetailModel extends MyBaseModel{
	public OrderDtail data;
	
	public class OrderDtail{
		/**
		 * Kept as an untyped Gson JsonArray, so readers must walk its elements themselves; it is
		 * null when the JSON omits the key.
		 */
		public JsonArray exteriorProduct;
		public String expiryDate;
		public String productName;
		public String cashBackGold;
		public String effectiveType;
		public String payTime;
		public String realityMoney;
		public String validPeriod;
		public String title;
		public String headlerName;
		public String h5Image;
		public String money;
		public String productId;
		public String productType;
		public String flow;
		public String buyTime;
		public String orderNum;
		public String suffix;
		public String descrition;
		public String useRedPackageMoney;
		public String productDescription;
		public String payStatus;
		public String effectiveDate;
	}
	
	public class Ticket {
		public String card;
		public String pwd;
	}
}
