/*
 * Queries a BLE device by writing request bytes to a GATT characteristic and passing the notified
 * reply to ActionsCreator. Builder fills one BlueToothHelperParams, and builder() wraps it in a
 * BlueToothHelper and starts a query at once. A query either reuses the current GATT connection or
 * scans for a device named "XSCT", connects and discovers services. onQueryFM then finds the
 * service and the write and read characteristics, writes the data and enables notification.
 * Replies arrive in liteCallback, and removeCallBack must be called when done to unregister the
 * callbacks from the application-wide LiteBluetooth.
 */
package com.pingan.mifi.mine;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;

import com.litesuits.bluetooth.LiteBleGattCallback;
import com.litesuits.bluetooth.LiteBluetooth;
import com.litesuits.bluetooth.conn.LiteBleConnector;
import com.litesuits.bluetooth.exception.BleException;
import com.litesuits.bluetooth.scan.PeriodScanCallback;
import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.mine.actions.ActionsCreator;
import com.pingan.relax.logic.utils.LogUtil;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * BlueToothHelper
 * 查询流程
 * <p>
 * 0. 连接BLE
 * 1. Send writeData then read data
 * 2. notify data result string via ActionsCreator
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BlueToothHelper {
    private static final String TAG = "BlueToothHelper";
    /**
     * All query state lives in this params object; the helper only forwards calls to it.
     */
    private Builder.BlueToothHelperParams p;
    /**
     * Scan period in milliseconds (5 * 1000 = 5000) handed to the PeriodScanCallback below.
     */
    private static int TIME_OUT_SCAN = 5 * 1000;

    public BlueToothHelper(Builder.BlueToothHelperParams b) {
        this.p = b;
    }

    /**
     * 需要调用移除方法
     */
    public void removeCallBack() {
        // Afterwards the params hold no LiteBluetooth, so this helper cannot run another query.
        p.removeCallBack();
    }

    /**
     * 写入数据 进行数据查询
     */
    public void queryBle(byte[] data) {
        // Stored on the params so onQueryFM writes these bytes once the characteristics are found;
        // they stay set for later queries.
        p.writeData = data;
        p.queryBle();
    }


    public static class Builder {
        /**
         * Shared with the helper that builder() creates, so the setters below must run before
         * builder().
         */
        private BlueToothHelperParams P = new BlueToothHelperParams();

        public static class BlueToothHelperParams {
            private OnBlueToothHelperListener mListener;
            /**
             * Latch so only the first matching advertisement starts a connection; reset at each
             * scan start and on timeout.
             */
            private boolean isScanName = false;
            /**
             * Cleared at each query; onScanTimeout treats a still-null device as "nothing found".
             */
            private BluetoothDevice device = null;
            public byte[] writeData;
            /**
             * These UUID strings are filled by onQueryFM and read by the writeData runnable.
             */
            String serviceUUID = null;
            String writeUUID = null;
            String readUUID = null;

            public interface OnBlueToothHelperListener {
                void onStartScan();

                void onFailure();
            }

            private LiteBluetooth liteBluetooth;
            private LiteBleConnector connector;

            public BlueToothHelperParams() {
                liteBluetooth = MyBaseApplication.liteBluetooth;
                // Registered at construction, so notifications reach this instance even before the
                // first query.
                liteBluetooth.addGattCallback(liteCallback);
            }

            public void writeData(final byte[] data) {
                liteBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The connector is created once, on the main thread, and reused for every
                        // later write.
                        if (connector == null) {
                            connector = liteBluetooth.newBleConnector();
                        }
                        // The request is written first and notification on the read characteristic
                        // is enabled after it.
                        writeDataToCharacteristic(serviceUUID, writeUUID, data);
                        enableNotificationOfCharacteristic(serviceUUID, readUUID);
                    }
                });
            }

            public void removeCallBack() {
                if (mListener != null)
                    mListener = null;
                // The scan is stopped and both callbacks removed while liteBluetooth is still set,
                // before the fields are nulled.
                liteBluetooth.stopScan(mScanCallback);
                liteBluetooth.removeGattCallback(liteCallback);
                liteBluetooth.removeGattCallback(myLiteBleGattCallback);
                mScanCallback = null;
                liteBluetooth =null;
                myLiteBleGattCallback=null;
            }

            public void queryBle() {
                device = null;
                // Drops the connection callback an earlier query may have registered before this
                // one decides how to proceed.
                liteBluetooth.removeGattCallback(myLiteBleGattCallback);

                //判断是否已经连接
                boolean bleConnected = liteBluetooth.isConnected();
                if (bleConnected) {
                    // Already connected: the existing GATT and its services are used directly and
                    // no scan runs.
                    device = liteBluetooth.getBluetoothGatt().getDevice();
                    BluetoothGatt gatt = liteBluetooth.getBluetoothGatt();
                    LogUtil.d(TAG, "liteBluetooth 已经连接 直接查询");
                    onQueryFM(gatt);
                } else {
                    LogUtil.d(TAG, "liteBluetooth 没有连接 进行扫描查询是否有蓝牙");
                    scanDevicesPeriod();
                }
            }

            /**
             * 扫描 5秒 查找对应 设备
             */
            private void scanDevicesPeriod() {
                if (mListener != null)
                    mListener.onStartScan();
                isScanName = false;
                // Stopping the same callback first keeps a repeated query from running two scans
                // at once.
                liteBluetooth.stopScan(mScanCallback);
                boolean startScan = liteBluetooth.startLeScan(mScanCallback);
                LogUtil.d(TAG, "扫描是否开始:  " + startScan);
                // A refused scan is reported only when a listener is set; otherwise it is just
                // logged.
                if (!startScan && mListener != null) {
                    mListener.onFailure();
                }
            }

            /**
             * 蓝牙状态 变化
             */
            BluetoothGattCallback liteCallback = new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                                    int newState) {
                }

                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                    // Frames shorter than 4 bytes are ignored; a frame of exactly 4 bytes yields
                    // an empty result.
                    if (characteristic.getValue().length >= 4) {
                        byte[] temp = characteristic.getValue();
                        byte[] result = new byte[temp.length - 4];
                        LogUtil.d(TAG, "notify = " + Arrays.toString(temp));
                        //第一个字节为操作码，去掉前两个和后两个字节即为查询结果
                        for (int i = 0; i < temp.length - 4; i++) {
                            // Example: an 8-byte frame [op, b1, b2, b3, b4, b5, b6, b7] gives
                            // result = [b2, b3, b4, b5], i.e. bytes 2 to 5.
                            result[i] = temp[i + 2];
                        }
                        String notify = BlueToothModifyFrequencyActivity.acs2Str(result);
                        // The op byte widens to a signed int, so it ranges from -128 to 127.
                        int op = temp[0];
                        LogUtil.d(TAG, "notify: result = " + Arrays.toString(result));
                        LogUtil.d(TAG, "notify: notify = " + notify);
                        LogUtil.d(TAG, "notify: op = " + op);
                        ActionsCreator.getInstance().notifyData(op, notify);
                    }
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    LogUtil.d(TAG, "onCharacteristicWrite = " + Arrays.toString(characteristic.getValue()));
                }

                @Override
                public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

                }
            };
            /**
             * 承接业务蓝牙连接状态变化
             */
            private LiteBleGattCallback myLiteBleGattCallback = new LiteBleGattCallback() {
                @Override
                public void onConnectSuccess(BluetoothGatt gatt, int status) {
                    // Discovery completes in onServicesDiscovered, which continues the query.
                    gatt.discoverServices();
                    LogUtil.d(TAG, " discover services !");
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    // The status is not checked; onQueryFM reports failure if the expected service
                    // is absent.
                    onQueryFM(gatt);
                    LogUtil.d(TAG, " Services Discovered SUCCESS !");
                }

                @Override
                public void onConnectFailure(BleException exception) {
                    LogUtil.d(TAG, " Services Discovered FAILURE !");
                    if (mListener != null) {
                        mListener.onFailure();
                    }
                }
            };

            /**
             * 查询FM以及发送数据
             *
             * @param gatt
             */
            private void onQueryFM(BluetoothGatt gatt) {
                List<BluetoothGattService> services = gatt.getServices();
                BluetoothGattService rightService = null;
                // The first service whose UUID string starts with the prefix is chosen, and
                // serviceUUID is overwritten with it.
                for (BluetoothGattService service : services) {
                    UUID uuid = service.getUuid();
                    if (uuid.toString().startsWith("0000fff0")) {
                        rightService = service;
                        serviceUUID = rightService.getUuid().toString();
                        break;
                    }
                }
                if (rightService == null) {
                    if (mListener != null) {
                        mListener.onFailure();
                    }
                } else {
                    List<BluetoothGattCharacteristic> characteristics = rightService.getCharacteristics();
                    // When several characteristics match a prefix, the last one wins; a prefix
                    // with no match keeps the UUID from an earlier query, or null.
                    for (BluetoothGattCharacteristic characteristic : characteristics) {
                        UUID uuid = characteristic.getUuid();
                        if (uuid.toString().startsWith("0000fff3")) {
                            writeUUID = characteristic.getUuid().toString();
                        } else if (uuid.toString().startsWith("0000fff4")) {
                            readUUID = characteristic.getUuid().toString();
                        }
                    }
                    LogUtil.d(TAG, "rightService = " + serviceUUID);
                    LogUtil.d(TAG, "readChar = " + readUUID);
                    LogUtil.d(TAG, "writeChar = " + writeUUID);
                    //发送写数据
                    if (writeData != null) {
                        writeData(writeData);
                    }
                }
            }

            private void writeDataToCharacteristic(String
                                                           uuidService, String uuidCharWrite, byte[] data) {
                // A missing connector is reported as failure only when a listener is set.
                if (connector == null && mListener != null) {
                    mListener.onFailure();
                } else {
                    // No callback is passed, so the reply is seen only through
                    // liteCallback.onCharacteristicChanged.
                    connector.withUUIDString(uuidService, uuidCharWrite, null)
                            .writeCharacteristic(data, null);
                }
            }

            private void enableNotificationOfCharacteristic(String
                                                                    uuidService, String uuidCharRead) {
                if (connector == null && mListener != null) {
                    mListener.onFailure();
                } else {
                    // Enabling notification on the read characteristic is what routes replies to
                    // onCharacteristicChanged.
                    connector.withUUIDString(uuidService, uuidCharRead, null).enableCharacteristicNotification(null);
                }
            }

            /**
             * 扫描回调
             */
            PeriodScanCallback mScanCallback = new PeriodScanCallback(TIME_OUT_SCAN) {
                @Override
                public void onScanTimeout() {
                    // The timeout fires even after a successful find; a non-null device keeps it
                    // from reporting failure.
                    if (device == null && mListener != null) {
                        LogUtil.d(TAG, "没有扫描到设备");
                        mListener.onFailure();
                        isScanName = false;
                    }
                }

                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    // Later advertisements in the same scan are ignored once a matching name has
                    // been seen.
                    if (!isScanName) {
                        if ("XSCT".equals(device.getName())) {
                            isScanName = true;
                            LogUtil.d(TAG, "device: " + device.getName() + "  mac: " + device.getAddress() + "  rssi: " + rssi + "  scanRecord: " + Arrays.toString(scanRecord));
                            // Qualified because the parameter shadows the field of the same name.
                            BlueToothHelperParams.this.device = device;
                            // Connection success and failure are delivered to
                            // myLiteBleGattCallback, which goes on to service discovery.
                            liteBluetooth.scanAndConnect(device.getAddress(), false, myLiteBleGattCallback);
                        }
                    }
                }
            };
        }

        public BlueToothHelper builder() {
            BlueToothHelper helper = new BlueToothHelper(P);
            // The query starts here, so the listener and the request bytes must already be set.
            P.queryBle();
            return helper;
        }

        public Builder writeData(byte[] data) {
            // Only the bytes are stored; nothing is sent until builder() or queryBle runs.
            P.writeData = data;
            return this;
        }

        public Builder setOnListener(BlueToothHelperParams.OnBlueToothHelperListener listener) {
            // A null listener is allowed; every failure path checks for null before calling it.
            P.mListener = listener;
            return this;
        }
    }
}
