/*
 * Relays each notification action as a NotifyDataEvent carrying the action's op and data, posted
 * through the base store with no filtering. The lazily created single instance is unregistered by
 * each later getInstance call before it is returned, and no cache is configured.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.NotifyDataAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class BleModifyFreqFailureStore extends BaseStore {
    private static BleModifyFreqFailureStore sInstance;

    public static BleModifyFreqFailureStore getInstance() {
        if (sInstance == null) {
            sInstance = new BleModifyFreqFailureStore();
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
    public void onNotifyData(NotifyDataAction action) {
        // Every notification is forwarded whatever its op is, so subscribers must check getOp()
        // themselves.
        post(new NotifyDataEvent(action.getOp(), action.getData()));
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
