/*
 * Request body holding only the user's Wi-Fi MAC, used for the package list calls.
 */
package com.pingan.mifi.mifi.model;

public class FlowPackageBean {
	public String mac;// 用户Wi-Fi的MAC
}
