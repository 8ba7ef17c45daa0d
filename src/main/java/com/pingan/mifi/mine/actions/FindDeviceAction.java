/*
 * Wraps one Bluetooth device in a flux action, and getData returns that same device to whoever
 * handles the action.
 */
package com.pingan.mifi.mine.actions;

import android.bluetooth.BluetoothDevice;

import com.pingan.mifi.base.flux.base.BaseAction;

public class FindDeviceAction extends BaseAction{
	private BluetoothDevice device;
	public FindDeviceAction(BluetoothDevice device) {
		super();
		this.device = device;
	}
	@SuppressWarnings("unchecked")
	@Override
	public BluetoothDevice getData() {
		return device;
	}
}
