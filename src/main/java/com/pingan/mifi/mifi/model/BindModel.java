/*
 * Response of getBind: bindid, auth_timeout and username, all as strings.
 */
package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

public class BindModel extends MyBaseModel{
	public String bindid;// 绑定id
	public String auth_timeout;
	public String username;// 用户id
}
