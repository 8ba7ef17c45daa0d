/*
 * Turns every unbind action delivered by EventBus into an UnBindSuccessEvent posted through the
 * base store, without reading the action's data. One instance is created lazily, each later
 * getInstance call unregisters it before returning it, and both cache hooks return null.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.UnBindAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AccountAndWifiStore extends BaseStore {
    private static AccountAndWifiStore sInstance;

    /**
     * The first call creates the single instance; every later call first calls unregister() on the
     * held instance and then returns it.
     */
    public static AccountAndWifiStore getInstance() {
        if (sInstance == null) {
            sInstance = new AccountAndWifiStore();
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
    public void onUnBindSuccess(UnBindAction action) {
        post(new UnBindSuccessEvent());
    }

    public class UnBindSuccessEvent implements BaseEvent {
    }                                   //解绑成功
}
