/*
 * Maps a flow order list result to one of three events posted through the base store. Code "200"
 * gives a success event carrying the FlowOrderItemModel, and code "201" gives an empty event. Any
 * other code, or null data, gives an error event. The instance is created lazily and unregistered
 * by each later getInstance call, and no cache is kept.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.FlowOrderListAction;
import com.pingan.mifi.mine.model.FlowOrderItemModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FlowOrderListStore extends BaseStore {
    private static FlowOrderListStore sInstance;

    public static FlowOrderListStore getInstance() {
        if (sInstance == null) {
            sInstance = new FlowOrderListStore();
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
    public void onFlowOrderListResult(FlowOrderListAction action) {
        // Null data and an unknown code such as "500" both end in FlowOrderListErrorEvent. Here
        // "201" means an empty list, not a failure.
        if (action.getData() != null) {
            if ("200".equals(action.getData().code)) {
                post(new FlowOrderListSuccessEvent(action.getData()));
            } else if ("201".equals(action.getData().code)) {
                post(new FlowOrderListEmptyEvent());
            } else {
                post(new FlowOrderListErrorEvent());
            }
        } else {
            post(new FlowOrderListErrorEvent());
        }
    }

    public class FlowOrderListSuccessEvent implements BaseEvent {
        private FlowOrderItemModel model;

        public FlowOrderListSuccessEvent(FlowOrderItemModel model) {
            this.model = model;
        }

        public FlowOrderItemModel getModel() {
            return model;
        }
    }

    public class FlowOrderListEmptyEvent implements BaseEvent {
    }

    public class FlowOrderListErrorEvent implements BaseEvent {
    }
}
