/*
 * Filters the red-packet balance reply for the gold-coin page and posts either a success event
 * wrapping the reply model or an error event. It shares the other stores' pattern of a lazily
 * created singleton, unregistered on repeat getInstance calls, and null cache hooks.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.redpacket.actions.RedPacketShowAction;
import com.pingan.mifi.redpacket.model.RedPacketShowModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的金币：红包余额查询结果。"200" 且带 data 为成功，其余都是失败。
 */
public class MyGoldCoinStore extends BaseStore {
    private static MyGoldCoinStore sInstance;

    public static MyGoldCoinStore getInstance() {
        if (sInstance == null) {
            sInstance = new MyGoldCoinStore();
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
    public void onRedPacketShow(RedPacketShowAction action) {
        // Order matters because the checks stop at the first false one. getData() is null-checked
        // before code and data are read, so a missing reply posts the error event rather than
        // throwing.
        if (action.getData() != null && "200".equals(action.getData().code) && action.getData().data != null) {
            post(new RedPacketShowSuccessEvent(action.getData()));
        } else {
            post(new RedPacketShowErrorEvent());
        }
    }

    public class RedPacketShowSuccessEvent implements BaseEvent {
        private RedPacketShowModel data;

        public RedPacketShowSuccessEvent(RedPacketShowModel data) {
            this.data = data;
        }

        /**
         * Returns the whole reply model. Subscribers read the balance through its data field,
         * which the handler has already checked is non-null.
         */
        public RedPacketShowModel getData() {
            return data;
        }
    }                  //金币查询 成功

    public class RedPacketShowErrorEvent implements BaseEvent {
    }                  //金币查询 失败
}
