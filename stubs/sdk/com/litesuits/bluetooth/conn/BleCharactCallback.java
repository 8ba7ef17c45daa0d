// Stand-in for the LiteBluetooth library: the result callback of a characteristic operation (the app passes null).
package com.litesuits.bluetooth.conn;

public interface BleCharactCallback {
}
