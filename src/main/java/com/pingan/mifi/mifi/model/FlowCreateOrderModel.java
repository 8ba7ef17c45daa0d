/*
 * Response of getCreateOrder: data gives the new orderNum, status and totalFee as strings, and
 * implements Serializable.
 */
package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

import java.io.Serializable;

public class FlowCreateOrderModel extends MyBaseModel {
	public Data data;

	public class Data implements Serializable {
		public String orderNum;
		public String status;
		public String totalFee;
	}
}
