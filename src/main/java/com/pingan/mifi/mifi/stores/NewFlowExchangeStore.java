/*
 * Relays a flow-exchange result to the UI as a single success event, after copying the response's
 * ssid into the card package that the event carries. It follows the same lazily created, uncached
 * singleton shape as the other stores.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.NewFlowExchangeResultAction;
import com.pingan.mifi.mifi.model.FlowExchangeModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class NewFlowExchangeStore extends BaseStore {
    private static NewFlowExchangeStore sInstance;

    /**
     * The first call creates the instance. Later calls unregister the existing one before
     * returning that same object.
     */
    public static NewFlowExchangeStore getInstance() {
        if (sInstance == null) {
            sInstance = new NewFlowExchangeStore();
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
    public <T> T getCache(String key) {
        return null;
    }


    @Subscribe
    public void onFlowExchangeSuccess(NewFlowExchangeResultAction action) {
        // Every action is treated as a success. The response-level ssid is written onto
        // flowCardPackage, so the posted package carries it, and the response object itself is
        // changed.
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
