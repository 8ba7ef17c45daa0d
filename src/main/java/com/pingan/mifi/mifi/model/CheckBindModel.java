/*
 * Response of getCheckBind; isLinked stays false when the JSON omits it.
 */
package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

public class CheckBindModel extends MyBaseModel {
	public boolean isLinked;
	public String bd;//地域信息
	public String wifikey;// WiFi Key
}
