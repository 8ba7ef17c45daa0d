/*
 * Carries an int operation code and a notification string: getOp exposes the code, and getData
 * returns the string.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;

public class NotifyDataAction extends BaseAction {
	private int op;
	private String notify;
	public NotifyDataAction(int op, String notify) {
		super();
		this.op = op;
		this.notify = notify;
	}
	public int getOp() {
		return op;
	}
	@SuppressWarnings("unchecked")
	@Override
	public String getData() {
		return notify;
	}
	
}
