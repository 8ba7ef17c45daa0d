/*
 * Forwards three kinds of Bluetooth actions, device discovery, written bytes and notification
 * data, as matching inner events posted through the base store. Each handler copies the action's
 * payload into a new event with no checks or branching. EventBus matches events by exact class,
 * and these inner classes are distinct from the same-named ones in other stores. One instance is
 * created lazily and unregistered by each later getInstance call.
 */
package com.pingan.mifi.mine.stores;

import android.bluetooth.BluetoothDevice;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.FindDeviceAction;
import com.pingan.mifi.mine.actions.NotifyDataAction;
import com.pingan.mifi.mine.actions.WriteDateAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class BlueToothStore extends BaseStore {
    private static BlueToothStore sInstance;

    public static BlueToothStore getInstance() {
        if (sInstance == null) {
            sInstance = new BlueToothStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String cacheAction) {
        return null;
    }

    @Subscribe
    public void onFindDevice(FindDeviceAction action) {
        // The action is read without a null check, and its device is passed through as is.
        post(new FindDeviceEvent(action.getData()));
    }

    @Subscribe
    public void onWriteData(WriteDateAction action) {
        post(new WriteDataEvent(action.getData()));
    }

    @Subscribe
    public void onNotifyData(NotifyDataAction action) {
        post(new NotifyDataEvent(action.getOp(), action.getData()));
    }

    public class FindDeviceEvent implements BaseEvent {
        private BluetoothDevice data;

        public FindDeviceEvent(BluetoothDevice device) {
            this.data = device;
        }

        public BluetoothDevice getData() {
            return data;
        }
    }

    public class WriteDataEvent implements BaseEvent {
        /**
         * The array reference is kept, not copied, so later writes to that array show through to
         * subscribers.
         */
        private byte[] data;

        public WriteDataEvent(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }
    }

    public class NotifyDataEvent implements BaseEvent {

        private int op;
        private String data;

        /**
         * op and data are stored unchanged; no op value is validated here.
         */
        public NotifyDataEvent(int op, String data) {
            this.op = op;
            this.data = data;
        }

        public String getData() {
            return data;
        }

        public int getOp() {
            return op;
        }
    }
}
