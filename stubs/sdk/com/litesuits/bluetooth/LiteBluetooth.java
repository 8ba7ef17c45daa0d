// Stand-in for the LiteBluetooth library: Bluetooth LE scan, connect and GATT callback fan-out over
// android.bluetooth. This host has no radio, so a scan finds the in-car device stand-in (DeviceStandIn)
// and the connection is to it; the adapter, device and GATT objects are the framework's.
package com.litesuits.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.litesuits.bluetooth.conn.LiteBleConnector;
import com.litesuits.bluetooth.exception.BleException;
import com.litesuits.bluetooth.scan.PeriodScanCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiteBluetooth {
    private final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BluetoothGattCallback> callbacks = new CopyOnWriteArrayList<BluetoothGattCallback>();
    /** Running scans and the task that ends each one. */
    private final Map<BluetoothAdapter.LeScanCallback, Runnable> scans = new HashMap<BluetoothAdapter.LeScanCallback, Runnable>();
    private final DeviceStandIn device = new DeviceStandIn(this);
    private BluetoothGatt bluetoothGatt;
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;

    /** Gets every GATT event of the connection and passes it on to the added callbacks. */
    final BluetoothGattCallback coreGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            connectionState = newState;
            for (BluetoothGattCallback c : callbacks) {
                c.onConnectionStateChange(gatt, status, newState);
                if (c instanceof LiteBleGattCallback) {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        ((LiteBleGattCallback) c).onConnectSuccess(gatt, status);
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        ((LiteBleGattCallback) c).onConnectFailure(new BleException("disconnected, status " + status));
                    }
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            for (BluetoothGattCallback c : callbacks) {
                c.onServicesDiscovered(gatt, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            device.onWritten(gatt, characteristic);
            for (BluetoothGattCallback c : callbacks) {
                c.onCharacteristicWrite(gatt, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            for (BluetoothGattCallback c : callbacks) {
                c.onCharacteristicChanged(gatt, characteristic);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            for (BluetoothGattCallback c : callbacks) {
                c.onReadRemoteRssi(gatt, rssi, status);
            }
        }
    };

    public LiteBluetooth(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    /** Asks the user to switch Bluetooth on; the answer comes to the activity's onActivityResult. */
    public void enableBluetoothIfDisabled(Activity activity, int requestCode) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
        }
    }

    public boolean addGattCallback(BluetoothGattCallback callback) {
        return callback != null && !callbacks.contains(callback) && callbacks.add(callback);
    }

    public boolean removeGattCallback(BluetoothGattCallback callback) {
        return callbacks.remove(callback);
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public LiteBleConnector newBleConnector() {
        return new LiteBleConnector(this);
    }

    /** Starts a scan that ends after the callback's period with onScanTimeout; false when Bluetooth is off. */
    public boolean startLeScan(final PeriodScanCallback callback) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        Runnable end = new Runnable() {
            @Override
            public void run() {
                synchronized (scans) {
                    scans.remove(callback);
                }
                callback.onScanTimeout();
            }
        };
        synchronized (scans) {
            scans.put(callback, end);
        }
        handler.postDelayed(end, callback.getTimeoutMillis());
        device.advertise(callback);
        return true;
    }

    public void stopScan(BluetoothAdapter.LeScanCallback callback) {
        Runnable end;
        synchronized (scans) {
            end = scans.remove(callback);
        }
        if (end != null) {
            handler.removeCallbacks(end);
        }
    }

    boolean isScanning(BluetoothAdapter.LeScanCallback callback) {
        synchronized (scans) {
            return scans.containsKey(callback);
        }
    }

    /** Connects to the device with this MAC; the outcome comes to the callback. */
    public boolean scanAndConnect(String mac, boolean autoConnect, final LiteBleGattCallback callback) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            throw new IllegalArgumentException("Illegal MAC: " + mac);
        }
        addGattCallback(callback);
        BluetoothDevice target = device.find(getBluetoothAdapter(), mac);
        if (target == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectFailure(new BleException("device not found"));
                }
            });
            return false;
        }
        connectionState = BluetoothProfile.STATE_CONNECTING;
        bluetoothGatt = target.connectGatt(context, autoConnect, coreGattCallback);
        device.accept(bluetoothGatt);
        return true;
    }

    public boolean isConnected() {
        return connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }
}
