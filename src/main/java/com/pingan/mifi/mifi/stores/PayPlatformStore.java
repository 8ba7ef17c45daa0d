/*
 * Forwards payment-preparation results for Alipay and WeChat Pay to the UI as success events
 * holding the server's payload. Neither handler checks a response code, so every action received
 * yields exactly one success event. It uses the same uncached singleton pattern as the other
 * stores.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.FlowAliPayResultAction;
import com.pingan.mifi.mifi.actions.WXPrepayIdAction;
import com.pingan.mifi.mifi.model.FlowALiPayModel;
import com.pingan.mifi.mifi.model.WXPayModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PayPlatformStore extends BaseStore {

    private static PayPlatformStore sInstance;

    /**
     * The instance is created on first use. Later calls unregister it before handing back the same
     * object.
     */
    public static PayPlatformStore getInstance() {
        if (sInstance == null) {
            sInstance = new PayPlatformStore();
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
    public void onAliPayResult(FlowAliPayResultAction action) {
        // Only the inner data object, the Alipay signing model, is passed on, not the whole
        // response.
        FlowALiPayModel.AliPaySignModel model = action.getData().data;
        post(new FlowAliPaySuccessEvent(model));
    }

    @Subscribe
    public void onWXResult(WXPrepayIdAction action) {
        // Unlike the Alipay handler, this passes the whole response model on unchanged.
        WXPayModel model = action.getData();
        post(new FlowWXSuccessEvent(model));
    }


    public class FlowAliPaySuccessEvent implements BaseEvent {

        private FlowALiPayModel.AliPaySignModel model;

        public FlowAliPaySuccessEvent(FlowALiPayModel.AliPaySignModel model) {
            this.model = model;
        }

        public FlowALiPayModel.AliPaySignModel getModel() {
            return model;
        }
    }

    public class FlowWXSuccessEvent implements BaseEvent {

        private WXPayModel model;

        public FlowWXSuccessEvent(WXPayModel model) {
            this.model = model;
        }

        public WXPayModel getModel() {
            return model;
        }
    }
}
