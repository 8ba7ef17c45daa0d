/*
 * Posts a success event holding the single-device remaining-flow reply when it is present with
 * code "200", and a failure event for every other outcome. getInstance creates one shared store
 * lazily and, on later calls, unregisters it before returning it.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.SingleMifiFlowAction;
import com.pingan.mifi.mine.model.SingleMifiFlowModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 单个MiFi剩余流量查询结果。
 */
public class SingleMifiFlowStore extends BaseStore {
    private static SingleMifiFlowStore sInstance;

    public static SingleMifiFlowStore getInstance() {
        if (sInstance == null) {
            sInstance = new SingleMifiFlowStore();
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
    public void onSingleMifiFlow(SingleMifiFlowAction action) {
        // There is no empty case: "201" or any code other than "200" is treated like a missing
        // reply.
        if (action.getData() != null && "200".equals(action.getData().code)) {
            post(new SingleMifiFlowSuccessEvent(action.getData()));
        } else {
            post(new SingleMifiFlowFailureEvent());
        }
    }

    public class SingleMifiFlowSuccessEvent implements BaseEvent {
        private SingleMifiFlowModel data;

        public SingleMifiFlowSuccessEvent(SingleMifiFlowModel data) {
            this.data = data;
        }

        /**
         * This is the same object the action returned from getData, passed on without a copy.
         */
        public SingleMifiFlowModel getData() {
            return data;
        }
    }                  //单个MiFi流量查询 成功

    public class SingleMifiFlowFailureEvent implements BaseEvent {
    }                  //单个MiFi流量查询 失败
}
