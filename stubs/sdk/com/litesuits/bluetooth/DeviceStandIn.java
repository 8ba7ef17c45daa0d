// Stand-in for the in-car device on Bluetooth LE, which LiteBluetooth talks to here since this host has no
// radio. It advertises as "XSCT", offers service fff0 with the write characteristic fff3 and the notify
// characteristic fff4, and answers each frame written to fff3 on fff4. It holds a volume and an FM frequency.
// Request: FE op len payload xor FF (len = whole frame, xor over the bytes before it).
// Reply:   op len payload xor FF.
//   op 7, payload FF          -> the volume as one byte      op 7, payload v (0..127) -> set volume, "ACK"
//   op 4, payload "FM-freq"   -> the frequency as text       op 1, payload "87.5".."108.0" -> set it, "ACK"
//   anything else or a broken frame -> "NAK"
package com.litesuits.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.UUID;

class DeviceStandIn {
    private static final String TAG = "DeviceStandIn";
    static final String NAME = "XSCT";
    static final String ADDRESS = "00:1A:7D:DA:71:13";
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    private static final Charset ASCII = Charset.forName("ISO-8859-1");
    private static final byte[] ADVERTISEMENT = {2, 1, 6, 5, 9, 'X', 'S', 'C', 'T'};

    private final LiteBluetooth liteBluetooth;
    private int volume = 15;
    private String frequency = "98.3";

    DeviceStandIn(LiteBluetooth liteBluetooth) {
        this.liteBluetooth = liteBluetooth;
    }

    /** Shows up once in a running scan. */
    void advertise(final BluetoothAdapter.LeScanCallback scan) {
        final BluetoothDevice device = find(liteBluetooth.getBluetoothAdapter(), ADDRESS);
        liteBluetooth.handler.post(new Runnable() {
            @Override
            public void run() {
                if (liteBluetooth.isScanning(scan)) {
                    scan.onLeScan(device, -55, ADVERTISEMENT);
                }
            }
        });
    }

    /** This device when the MAC is its own, else null (nothing else is in range). */
    BluetoothDevice find(BluetoothAdapter adapter, String mac) {
        if (adapter == null || !ADDRESS.equalsIgnoreCase(mac)) {
            return null;
        }
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        setInShadow(device, "setName", String.class, NAME);
        return device;
    }

    /** Takes a new connection: offers its services to discovery, then reports the link up. */
    void accept(final BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        setInShadow(gatt, "addDiscoverableService", BluetoothGattService.class, service);
        liteBluetooth.handler.post(new Runnable() {
            @Override
            public void run() {
                liteBluetooth.coreGattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS,
                        BluetoothProfile.STATE_CONNECTED);
            }
        });
    }

    /** A frame has been written to one of its characteristics; one written to fff3 is answered on fff4. */
    void onWritten(final BluetoothGatt gatt, BluetoothGattCharacteristic written) {
        if (!WRITE.equals(written.getUuid()) || written.getValue() == null) {
            return;
        }
        byte[] frame = written.getValue();
        final byte[] reply = answer(frame);
        Log.d(TAG, Arrays.toString(frame) + " -> " + Arrays.toString(reply));
        final BluetoothGattCharacteristic notify = written.getService().getCharacteristic(NOTIFY);
        liteBluetooth.handler.post(new Runnable() {
            @Override
            public void run() {
                notify.setValue(reply);
                liteBluetooth.coreGattCallback.onCharacteristicChanged(gatt, notify);
            }
        });
    }

    private synchronized byte[] answer(byte[] f) {
        int n = f.length;
        byte op = n > 1 ? f[1] : 0;
        if (n < 5 || f[0] != (byte) 0xFE || f[n - 1] != (byte) 0xFF || (f[2] & 0xFF) != n || f[n - 2] != xor(f, n - 2)) {
            return reply(op, "NAK".getBytes(ASCII));
        }
        byte[] payload = Arrays.copyOfRange(f, 3, n - 2);
        String text = new String(payload, ASCII);
        if (op == 7 && payload.length == 1) {
            if (payload[0] == (byte) 0xFF) {
                return reply(op, new byte[]{(byte) volume});
            }
            if (payload[0] >= 0) {
                volume = payload[0];
                return reply(op, "ACK".getBytes(ASCII));
            }
        } else if (op == 4 && "FM-freq".equals(text)) {
            return reply(op, frequency.getBytes(ASCII));
        } else if (op == 1 && text.matches("\\d{2,3}\\.\\d")) {
            double mhz = Double.parseDouble(text);
            if (mhz >= 87.5 && mhz <= 108.0) {
                frequency = text;
                return reply(op, "ACK".getBytes(ASCII));
            }
        }
        return reply(op, "NAK".getBytes(ASCII));
    }

    private static byte[] reply(byte op, byte[] payload) {
        byte[] r = new byte[payload.length + 4];
        r[0] = op;
        r[1] = (byte) r.length;
        System.arraycopy(payload, 0, r, 2, payload.length);
        r[r.length - 2] = xor(r, r.length - 2);
        r[r.length - 1] = (byte) 0xFF;
        return r;
    }

    private static byte xor(byte[] b, int count) {
        byte x = 0;
        for (int i = 0; i < count; i++) {
            x ^= b[i];
        }
        return x;
    }

    /** Under Robolectric a device's name and a GATT's services live in its shadow objects: set them there. */
    private static void setInShadow(Object real, String method, Class<?> type, Object value) {
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, real);
            shadow.getClass().getMethod(method, type).invoke(shadow, value);
        } catch (Exception e) {
            Log.w(TAG, "cannot " + method + " on " + real, e);
        }
    }
}
