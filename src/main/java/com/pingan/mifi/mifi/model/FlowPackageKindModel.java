/*
 * Year-package kinds for one device; same shape as FlowComboKindModel, but the items come under
 * flowPackage rather than flowPacketList.
 */
package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class FlowPackageKindModel extends MyBaseModel {
	public String gmac;
	public String ssid;

	public List<FlowKind> data;

	public class FlowKind {
		public String id;
		public String className;
		public int orderNum;
		public List<FlowPackage> flowPackage;
	}
}
