package com.pingan.mifi.base.flux.base;

/**
 * Store数据回调
 */
public interface BaseStoreCallback<T> {

    /**
     * 使用缓存
     */
    void useCache(T storeData);

    /**
     * 使用最新数据
     */
    void getNew();
}
