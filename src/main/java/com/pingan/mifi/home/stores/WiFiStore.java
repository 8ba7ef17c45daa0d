/*
 * Single shared store that relays an AdCollapseAction from the Dispatcher bus as a CollapseAdEvent
 * so the WiFi page can collapse its ad; it caches nothing, so getData always fetches.
 */
package com.pingan.mifi.home.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.home.actions.AdCollapseAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * WiFi页Store：底栏遮罩点击后通知收起广告
 */
public class WiFiStore extends BaseStore {
    private static WiFiStore sInstance;

    /**
     * Created lazily on the first call and reused; registering is left to the caller.
     */
    public static WiFiStore getInstance() {
        if (sInstance == null) {
            sInstance = new WiFiStore();
        }
        return sInstance;
    }

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String cacheName) {
        return null;
    }

    @Subscribe
    public void onAdCollapse(AdCollapseAction action) {
        post(new CollapseAdEvent());
    }

    public class CollapseAdEvent implements BaseEvent {
    }
}
