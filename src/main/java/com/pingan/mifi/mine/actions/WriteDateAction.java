/*
 * Carries a raw byte array as an action payload, and getData returns the same array the
 * constructor received.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;

public class WriteDateAction extends BaseAction {
	/**
	 * The array is stored by reference, so later changes made by the caller show through getData.
	 */
	private byte[] bytes;
	public WriteDateAction(byte[] bytes) {
		this.bytes = bytes;
	}
	@SuppressWarnings("unchecked")
	@Override
	public byte[] getData() {
		return bytes;
	}
	
}
