/*
 * Request body for getSingleFlowPackage: the package id and the user's Wi-Fi MAC.
 */
package com.pingan.mifi.mifi.model;

public class SingleFlowPackageBean {
	public String id;// 套餐ID
	public String mac;// 用户Wi-Fi的MAC
}
