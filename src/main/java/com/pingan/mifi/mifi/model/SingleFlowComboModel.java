/*
 * Response of getSingleFlowCombo: one FlowPackage in data, plus an int monthGap.
 */
package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

public class SingleFlowComboModel extends MyBaseModel {
	public FlowPackage data;
	public int monthGap;//用于节日营销
}
