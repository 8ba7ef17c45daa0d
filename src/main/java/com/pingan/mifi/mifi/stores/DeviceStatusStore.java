/*
 * Turns a device-status query action into one of two events: a success event carrying the returned
 * DeviceStatus, or an empty error event. Only a non-null response whose code equals "200" counts
 * as success; a null response and every other code go to the error event. Both cache hooks return
 * null.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.QueryDeviceStatusAction;
import com.pingan.mifi.mifi.model.DeviceStatusModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class DeviceStatusStore extends BaseStore {

    private static DeviceStatusStore sInstance;

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String key) {
        return null;
    }

    /**
     * The first call creates the shared instance; every later call runs unregister on that
     * instance before returning it, so callers always get the same object.
     */
    public static DeviceStatusStore getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceStatusStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Subscribe
    public void onQueryDeviceStutus(QueryDeviceStatusAction action) {
        if (action.getData() != null && "200".equals(action.getData().code)) {
            //返回明细信息
            post(new DeviceStatusSuccessEvent(action.getData().data));
        } else {
            //查询失败
            post(new DeviceStatusErrorEvent());
        }
    }

    public class DeviceStatusErrorEvent implements BaseEvent {

    }

    public class DeviceStatusSuccessEvent implements BaseEvent {

        private DeviceStatusModel.DeviceStatus data;

        public DeviceStatusSuccessEvent(DeviceStatusModel.DeviceStatus data) {
            this.data = data;
        }

        public DeviceStatusModel.DeviceStatus getData() {
            return data;
        }
    }

}
