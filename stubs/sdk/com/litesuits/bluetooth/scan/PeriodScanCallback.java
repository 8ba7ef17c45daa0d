// Stand-in for the LiteBluetooth library: a Bluetooth LE scan callback whose scan ends after a period.
package com.litesuits.bluetooth.scan;

import android.bluetooth.BluetoothAdapter;

public abstract class PeriodScanCallback implements BluetoothAdapter.LeScanCallback {
    protected final long timeoutMillis;

    public PeriodScanCallback(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    /** Called on the main thread when the period ends; the scan has stopped by then. */
    public abstract void onScanTimeout();
}
