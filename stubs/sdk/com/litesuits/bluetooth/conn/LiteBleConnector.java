// Stand-in for the LiteBluetooth library: writes to and enables notification of one characteristic of the
// connected GATT.
package com.litesuits.bluetooth.conn;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.litesuits.bluetooth.LiteBluetooth;

import java.util.UUID;

public class LiteBleConnector {
    private final LiteBluetooth liteBluetooth;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;

    public LiteBleConnector(LiteBluetooth liteBluetooth) {
        this.liteBluetooth = liteBluetooth;
    }

    /** Picks the characteristic of the current connection; descriptors are not used. */
    public LiteBleConnector withUUIDString(String service, String charact, String descriptor) {
        gatt = liteBluetooth.getBluetoothGatt();
        BluetoothGattService s = gatt == null || service == null ? null : gatt.getService(UUID.fromString(service));
        characteristic = s == null || charact == null ? null : s.getCharacteristic(UUID.fromString(charact));
        return this;
    }

    public boolean writeCharacteristic(byte[] data, BleCharactCallback callback) {
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(data);
        return gatt.writeCharacteristic(characteristic);
    }

    public boolean enableCharacteristicNotification(BleCharactCallback callback) {
        return characteristic != null && gatt.setCharacteristicNotification(characteristic, true);
    }
}
