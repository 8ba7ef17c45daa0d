/*
 * Response of getWXPrepayId: data holds noncestr, partnerid, prepayid and sign, and a long
 * timestamp that is 0 when missing.
 */
package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

public class WXPayModel extends MyBaseModel {
	public Data data;
	public class Data{
		public String noncestr;
		public String partnerid;
		public String prepayid;
		public String sign;
		public long timestamp;
	}
}
