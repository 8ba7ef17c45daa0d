/*
 * Turns a RedPacketDetailAction from EventBus into one of three events: success with the
 * RedPacketDetailModel, empty, or error, each handed to post. The single static instance is
 * shared, and every getInstance call after the first unregisters it, so callers register it again.
 * The record list decides between success and empty when the code is 200. No results are cached,
 * since both cache methods return null.
 */
package com.pingan.mifi.redpacket.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.redpacket.actions.RedPacketDetailAction;
import com.pingan.mifi.redpacket.model.RedPacketDetailModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class RedPacketDetailStore extends BaseStore {
    private static RedPacketDetailStore sInstance;

    /**
     * Creates the store lazily. A repeat call unregisters the existing instance, so the caller
     * must register it again.
     */
    public static RedPacketDetailStore getInstance() {
        if (sInstance == null) {
            sInstance = new RedPacketDetailStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Subscribe
    public void onRedPacketDetailResult(RedPacketDetailAction model) {
        // 200 with records posts success; 200 without records or 201 posts empty; anything else,
        // missing data included, posts the error event.
        RedPacketDetailModel data = model.getData();
        if (data == null) {
            post(new RedPacketDetailErrorEvent());
        } else if ("200".equals(data.code) && data.getData() != null && !data.getData().isEmpty()) {
            post(new RedPacketDetailSuccessEvent(data));
        } else if ("200".equals(data.code) || "201".equals(data.code)) {
            post(new RedPacketDetailEmptyEvent());
        } else {
            post(new RedPacketDetailErrorEvent());
        }
    }

    public class RedPacketDetailSuccessEvent implements BaseEvent {
        private RedPacketDetailModel model;

        /**
         * Holds the model as given, including its record list.
         */
        public RedPacketDetailSuccessEvent(RedPacketDetailModel model) {
            this.model = model;
        }

        public RedPacketDetailModel getRedPacketDetailModel() {
            return this.model;
        }
    }

    public class RedPacketDetailEmptyEvent implements BaseEvent {
    }

    public class RedPacketDetailErrorEvent implements BaseEvent {
    }

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        // No cache lifetimes exist, so getCache has nothing to return.
        return null;
    }

    @Override
    public <T> T getCache(String cacheTag) {
        return null;
    }
}
