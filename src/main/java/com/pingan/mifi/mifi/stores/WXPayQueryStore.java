/*
 * Turns a WeChat Pay order-query result into one of two events: a success event carrying the whole
 * response model, or an empty error event. The store is a singleton with no cache, created on
 * first use.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.WXPayQueryResultAction;
import com.pingan.mifi.mifi.model.WXPayQueryResultModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class WXPayQueryStore extends BaseStore {

    private static WXPayQueryStore sInstance;

    /**
     * The first call creates the instance. Later calls unregister the existing instance and return
     * it.
     */
    public static WXPayQueryStore getInstance() {
        if (sInstance == null) {
            sInstance = new WXPayQueryStore();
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
    public void onWXPayQueryResult(WXPayQueryResultAction action) {
        // A null body and any code other than "200" take the same error path. The error event
        // carries no code or message, so subscribers cannot tell these cases apart.
        if (action.getData() != null && "200".equals(action.getData().code)) {
            // The whole response is forwarded, so subscribers read its fields themselves.
            post(new WXPayQueryResultSuccessEvent(action.getData()));
        } else {
            post(new WXPayQueryResultErrorEvent());
        }
    }

    public class WXPayQueryResultSuccessEvent implements BaseEvent {
        private WXPayQueryResultModel model;

        public WXPayQueryResultSuccessEvent(WXPayQueryResultModel model) {
            this.model = model;
        }

        public WXPayQueryResultModel getModel() {
            return model;
        }
    }

    public class WXPayQueryResultErrorEvent implements BaseEvent {
        public WXPayQueryResultErrorEvent() {
        }
    }
}
