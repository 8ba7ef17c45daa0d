/*
 * Turns a Query3rdProductAction delivered over EventBus into either a success event carrying its
 * RedPacket3rdProductModel or a failure event, passed to post. One static instance is shared, and
 * getInstance unregisters it on every call after the first, so a screen registers it again after
 * fetching it. The store keeps no cache: getCacheTimeMap and getCache both return null.
 */
package com.pingan.mifi.redpacket.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.redpacket.actions.Query3rdProductAction;
import com.pingan.mifi.redpacket.model.RedPacket3rdProductModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class Query3rdProductStore extends BaseStore {
    private static Query3rdProductStore sInstance;

    /**
     * Creates the store lazily. A repeat call unregisters the existing instance, so the caller
     * must register it again.
     */
    public static Query3rdProductStore getInstance() {
        if (sInstance == null) {
            sInstance = new Query3rdProductStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    /**
     * EventBus calls this only while the store is registered, which a repeat getInstance call
     * undoes.
     */
    @Subscribe
    public void onQuery3rdProductResult(Query3rdProductAction model) {
        // Missing data and a non-200 code post the same failure event.
        if (model.getData() != null && "200".equals(model.getData().code)) {
            post(new Query3rdProductSuccessEvent(model.getData()));
        } else {
            post(new Query3rdProductFailureEvent());
        }
    }

    public class Query3rdProductSuccessEvent implements BaseEvent {
        private RedPacket3rdProductModel model;

        /**
         * Keeps the model object it is given, so subscribers see the action's own data.
         */
        public Query3rdProductSuccessEvent(RedPacket3rdProductModel model) {
            this.model = model;
        }

        public RedPacket3rdProductModel getRedPacket3rdProductModel() {
            return this.model;
        }
    }

    /**
     * Carries nothing: subscribers cannot tell missing data from a non-200 code.
     */
    public class Query3rdProductFailureEvent implements BaseEvent {
    }

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        // No cache lifetimes are kept, so nothing is cached.
        return null;
    }

    @Override
    public <T> T getCache(String cacheTag) {
        return null;
    }
}
