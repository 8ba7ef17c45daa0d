/*
 * Flux store for the home screen that receives AdTriggerAction through the EventBus subscription
 * and re-posts it as an expand or collapse event. A single shared instance is created lazily by
 * getInstance. The cache hooks return null, so the store keeps no cached data.
 */
package com.pingan.mifi.home.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.home.actions.AdTriggerAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class HomeStore extends BaseStore {
    private static HomeStore sInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HomeStore getInstance() {
        if (sInstance == null) {
            sInstance = new HomeStore();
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
    public void onAdTrigger(AdTriggerAction action) {
        // getData unboxes the action's primitive flag, so it is never null here: true posts
        // AdExpandEvent and false posts AdCollapseEvent.
        if (action.getData()) {
            post(new AdExpandEvent());
        } else {
            post(new AdCollapseEvent());
        }
    }

    /**
     * An inner, non-static class, so instances are created through a HomeStore instance, as
     * onAdTrigger does.
     */
    public class AdExpandEvent implements BaseEvent {
    }

    public class AdCollapseEvent implements BaseEvent {
    }
}
