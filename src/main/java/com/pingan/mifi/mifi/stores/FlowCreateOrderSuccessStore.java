/*
 * Converts two kinds of action into UI events: a created flow order and a red-packet query result.
 * The order handler forwards the inner Data of the response without looking at any code, while the
 * red-packet handler picks one of three events by the response code. Both cache hooks return null,
 * and getInstance reuses one lazily built instance.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.FlowCreateOrderAction;
import com.pingan.mifi.mifi.model.FlowCreateOrderModel;
import com.pingan.mifi.redpacket.actions.RedPacketShowAction;
import com.pingan.mifi.redpacket.model.RedPacketShowModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 流量购买成功
 */
public class FlowCreateOrderSuccessStore extends BaseStore {

    private static FlowCreateOrderSuccessStore sInstance;

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String key) {
        return null;
    }

    public static FlowCreateOrderSuccessStore getInstance() {
        if (sInstance == null) {
            sInstance = new FlowCreateOrderSuccessStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Subscribe
    public void getCreateOrderSuccess(FlowCreateOrderAction action) {
        // Only the nested data part is passed on; the response's code and message are dropped
        // here.
        FlowCreateOrderModel.Data data = action.getData().data;
        post(new CreateOrderSuccessEvent(data));
    }

    @Subscribe
    public void onRedPacketShowResult(RedPacketShowAction action) {
        // A null response and any code other than "200" or "201" both end in the error event; for
        // example code "500" posts RedPacketShowErrorEvent.
        if (action.getData() != null) {
            if ("200".equals(action.getData().code)) {
                // The success event keeps the whole response model, not just its payload.
                post(new RedPacketShowSuccessEvent(action.getData()));
            } else if ("201".equals(action.getData().code)) {
                post(new RedPacketShowEmptyEvent());
            } else {
                post(new RedPacketShowErrorEvent());
            }
        } else {
            post(new RedPacketShowErrorEvent());
        }
    }

    public class CreateOrderSuccessEvent implements BaseEvent {
        private FlowCreateOrderModel.Data data;

        public CreateOrderSuccessEvent(FlowCreateOrderModel.Data data) {
            this.data = data;
        }

        public FlowCreateOrderModel.Data getData() {
            return data;
        }
    }

    public class RedPacketShowSuccessEvent implements BaseEvent {
        private RedPacketShowModel redPacketShowModel;

        public RedPacketShowSuccessEvent(RedPacketShowModel redPacketShowModel) {
            this.redPacketShowModel = redPacketShowModel;
        }

        public RedPacketShowModel getRedPacketShowModel() {
            return redPacketShowModel;
        }
    }

    /**
     * Empty and error events carry no fields, so subscribers tell the outcomes apart only by event
     * type.
     */
    public class RedPacketShowEmptyEvent implements BaseEvent {

    }

    public class RedPacketShowErrorEvent implements BaseEvent {

    }

}
