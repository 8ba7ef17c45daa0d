/*
 * Turns an order-detail query result into one of two events: a success event holding the detail
 * object, or a failure event with no payload. Like the other stores, it is an uncached singleton
 * that is created on first use.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.OrderDetailAction;
import com.pingan.mifi.mifi.model.OrderDetailModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class OrderDetailStore extends BaseStore {

    private static OrderDetailStore sInstance;

    /**
     * The first call builds the store. Each later call runs unregister() on the existing instance
     * and returns it.
     */
    public static OrderDetailStore getInstance() {
        if (sInstance == null) {
            sInstance = new OrderDetailStore();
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
    public void onQueryDetail(OrderDetailAction action) {
        // Success needs both a non-null body and code "200". A null body or any other code,
        // including null, posts the failure event, which carries no reason.
        if (action.getData() != null && "200".equals(action.getData().code)) {
            OrderDetailModel.OrderDtail detail = action.getData().data;
            post(new QueryDetailSuccessEvent(detail));
        } else {
            post(new QueryDetailFailureEvent());
        }
    }

    public class QueryDetailSuccessEvent implements BaseEvent {
        private OrderDetailModel.OrderDtail detail;

        public QueryDetailSuccessEvent(OrderDetailModel.OrderDtail detail) {
            this.detail = detail;
        }

        public OrderDetailModel.OrderDtail getDetail() {
            return detail;
        }
    }

    public class QueryDetailFailureEvent implements BaseEvent {
    }
}
