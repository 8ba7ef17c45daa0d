/*
 * Relays a flow-exchange result as a FlowExchangeSuccessEvent carrying the exchanged flow card
 * package. Before posting, the handler copies the response-level ssid onto that package, so
 * subscribers need only the package object. It has no failure branch, and both cache hooks return
 * null.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.FlowExchangeResultAction;
import com.pingan.mifi.mifi.model.FlowExchangeModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FlowExchangeStore extends BaseStore {


    private static FlowExchangeStore sInstance;

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String s) {
        return null;
    }

    public static FlowExchangeStore getInstance() {
        if (sInstance == null) {
            sInstance = new FlowExchangeStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Subscribe
    public void onFlowExchangeSuccess(FlowExchangeResultAction action) {
        // This writes into the response's own package object, so anything else holding that action
        // sees the ssid too; it runs before post so the event already carries it.
        action.getData().flowCardPackage.ssid = action.getData().ssid;
        post(new FlowExchangeSuccessEvent(action.getData().flowCardPackage));
    }

    public class FlowExchangeSuccessEvent implements BaseEvent {
        private FlowExchangeModel.FlowCardPackage flowCardPackage;

        public FlowExchangeSuccessEvent(FlowExchangeModel.FlowCardPackage flowCardPackage) {
            this.flowCardPackage = flowCardPackage;
        }

        public FlowExchangeModel.FlowCardPackage getFlowCardPackage() {
            return flowCardPackage;
        }
    }

}
