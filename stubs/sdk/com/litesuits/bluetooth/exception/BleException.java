// Stand-in for the LiteBluetooth library: why a Bluetooth LE connection failed.
package com.litesuits.bluetooth.exception;

public class BleException extends Exception {
    public BleException(String description) {
        super(description);
    }
}
