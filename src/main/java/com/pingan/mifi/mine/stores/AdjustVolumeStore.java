/*
 * Relays volume adjustment and volume query results, as well as Bluetooth device discovery,
 * written bytes and notification data, from EventBus actions into events posted through the base
 * store. Server results are gated on a code of "200". The three Bluetooth relays copy the action's
 * payload into their event without checks. One instance is created lazily and unregistered by each
 * later getInstance call.
 */
package com.pingan.mifi.mine.stores;

import android.bluetooth.BluetoothDevice;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.AdjustVolumeAction;
import com.pingan.mifi.mine.actions.FindDeviceAction;
import com.pingan.mifi.mine.actions.NotifyDataAction;
import com.pingan.mifi.mine.actions.QueryVolumeAction;
import com.pingan.mifi.mine.actions.WriteDateAction;
import com.pingan.mifi.mine.model.AdjustVolumeModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AdjustVolumeStore extends BaseStore {
    private static AdjustVolumeStore sInstance;

    /**
     * The first call creates the single instance; every later call first calls unregister() on the
     * held instance and then returns it.
     */
    public static AdjustVolumeStore getInstance() {
        if (sInstance == null) {
            sInstance = new AdjustVolumeStore();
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
    public void onAdjustVolumeSuccess(AdjustVolumeAction action) {
        // Only a non-null action whose data has code "200" posts anything here; any other
        // adjustment result posts no event.
        if (action != null && action.getData() != null && "200".equals(action.getData().code)) {
            post(new AdjustVolumeSuccessEvent(action.getData()));
        }
    }

    @Subscribe
    public void onQueryVolumeSuccess(QueryVolumeAction action) {
        // Unlike the adjustment handler, a failed query posts QueryVolumeFailureEvent, for example
        // when the code is "201" or the data is null.
        if (action != null && action.getData() != null && "200".equals(action.getData().code)) {
            post(new QueryVolumeSuccessEvent(action.getData()));
        } else {
            post(new QueryVolumeFailureEvent());
        }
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
        // op comes first because the event constructor takes op before data; neither value is
        // checked.
        post(new NotifyDataEvent(action.getOp(), action.getData()));
    }

    public class AdjustVolumeSuccessEvent implements BaseEvent {
        private AdjustVolumeModel model;

        public AdjustVolumeSuccessEvent(AdjustVolumeModel model) {
            this.model = model;
        }

        public AdjustVolumeModel getData() {
            return model;
        }
    }                               //音量调整 成功

    public class AdjustVolumeFailureEvent implements BaseEvent {
    }                        //音量调整 失败

    public class QueryVolumeSuccessEvent implements BaseEvent {
        private AdjustVolumeModel model;

        public QueryVolumeSuccessEvent(AdjustVolumeModel model) {
            this.model = model;
        }

        public AdjustVolumeModel getData() {
            return model;
        }
    }               //音量查询 成功

    public class QueryVolumeFailureEvent implements BaseEvent {
    }                        //音量查询 失败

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
         * The array reference is stored, not copied, so later changes to the same array are
         * visible to subscribers.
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
