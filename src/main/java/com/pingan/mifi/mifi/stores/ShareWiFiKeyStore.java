/*
 * Turns a WiFi-key modification result into a success event with no payload. It never reads the
 * action's contents. The store is a lazily created singleton with no cache.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.ModWifiKeySuccessAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ShareWiFiKeyStore extends BaseStore {

    private static ShareWiFiKeyStore sInstance;

    /**
     * The first call creates the instance. Later calls unregister it and then return it.
     */
    public static ShareWiFiKeyStore getInstance() {
        if (sInstance == null) {
            sInstance = new ShareWiFiKeyStore();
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
    public <T> T getCache(String key) {
        return null;
    }

    //------------------------处理Action以及对应事件定义------------------

    @Subscribe
    public void getModWifiKey(ModWifiKeySuccessAction action) {
        // The same event is posted for every action of this type, whatever data it holds.
        post(new ModWifiKeySuccessEvent());
    }

    public class ModWifiKeySuccessEvent implements BaseEvent {
    }
}
