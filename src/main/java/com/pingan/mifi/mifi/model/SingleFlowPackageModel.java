/*
 * Year-package detail: the FlowPackage sits under flowPackage, not data, alongside monthGap.
 */
package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

public class SingleFlowPackageModel extends MyBaseModel {
	public FlowPackage flowPackage;
	public int monthGap;//用于节日营销
}
