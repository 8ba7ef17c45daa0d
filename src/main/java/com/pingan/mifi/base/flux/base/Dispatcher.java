/*
 * Process-wide singleton that owns a private EventBus. Actions from creators and events from
 * stores both flow through it, each delivered to subscribers by parameter type.
 */
package com.pingan.mifi.base.flux.base;

import org.greenrobot.eventbus.EventBus;

/**
 * Action分发器: Action与Store事件都走它自己的EventBus(不是默认的那个)
 */
public class Dispatcher {

    private static Dispatcher sInstance;

    private final EventBus mBus = EventBus.builder().build();

    public static Dispatcher getInstance() {
        if (sInstance == null) {
            sInstance = new Dispatcher();
        }
        return sInstance;
    }

    public void register(Object subscriber) {
        // Already registered subscribers are skipped, because EventBus throws on a second
        // registration.
        if (!mBus.isRegistered(subscriber)) {
            mBus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        mBus.unregister(subscriber);
    }

    public void dispatch(BaseAction action) {
        mBus.post(action);
    }

    /**
     * Store发出的事件
     */
    void post(BaseEvent event) {
        // Package-private, so only classes in this package, such as BaseStore, can post events.
        mBus.post(event);
    }
}
