/*
 * Flow packet kinds for one device, identified by gmac and ssid; each kind has an id, a className,
 * an int orderNum and its FlowPackage items in flowPacketList.
 */
package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class FlowComboKindModel extends MyBaseModel {
	public String gmac;
	public String ssid;

	public List<FlowKind> data;

	public class FlowKind {
		public String id;
		public String className;
		public int orderNum;
		public List<FlowPackage> flowPacketList;
	}
}
