/*
 * Base for Flux stores: subclasses register on the Dispatcher bus, receive actions, post events
 * back and may cache data per key. getData chooses between the cache and a fresh fetch, using
 * lifetimes from getCacheTimeMap and times recorded by refreshStoreTime.
 */
package com.pingan.mifi.base.flux.base;

import java.util.HashMap;
import java.util.Map;

/**
 * 基类Store: 接收Action, 发出Event, 按key缓存数据
 */
public abstract class BaseStore {

    /**
     * key -> 上次刷新时间
     */
    private final Map<String, Long> mRefreshTimeMap = new HashMap<>();

    public void register() {
        Dispatcher.getInstance().register(this);
    }

    public void unregister() {
        Dispatcher.getInstance().unregister(this);
    }

    protected void post(BaseEvent event) {
        Dispatcher.getInstance().post(event);
    }

    protected void refreshStoreTime(String key) {
        mRefreshTimeMap.put(key, System.currentTimeMillis());
    }

    /**
     * 缓存未过期且有数据时用缓存, 否则取新数据
     */
    public void getData(String key, BaseStoreCallback callback) {
        Map<String, Long> cacheTimeMap = getCacheTimeMap();
        Object cache = getCache(key);
        Long refreshTime = mRefreshTimeMap.get(key);
        // The cache is used only when the key has a lifetime, has been refreshed, is younger than
        // that lifetime and getCache returns non-null. For example, with a 60000 ms lifetime, a
        // refresh 30000 ms ago uses the cache and one 70000 ms ago fetches.
        if (cacheTimeMap != null && cacheTimeMap.containsKey(key) && refreshTime != null
                && System.currentTimeMillis() - refreshTime < cacheTimeMap.get(key) && cache != null) {
            callback.useCache(cache);
        } else {
            callback.getNew();
        }
    }

    /**
     * key -> 缓存有效时长(ms)
     */
    protected abstract Map<String, Long> getCacheTimeMap();

    public abstract <T> T getCache(String key);
}
