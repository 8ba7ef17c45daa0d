/*
 * Reports results for favourite channels: fetching the collected channel list, cancelling a
 * collected channel and collecting a channel. Each result becomes a success, empty or error event
 * built from the action's data. Callers reach the store through a lazily created shared instance,
 * and it caches nothing.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.music.actions.CancelChannelAction;
import com.pingan.mifi.music.actions.CollectChannelAction;
import com.pingan.mifi.music.actions.CollectChannelListAction;
import com.pingan.mifi.music.model.CollectChannelListModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class CollectChannelListStore extends BaseStore {

    private static CollectChannelListStore sInstance;

    /**
     * Creates the shared instance on first use; on every later call it calls unregister() on it
     * before returning it.
     */
    public static CollectChannelListStore getInstance() {
        if (sInstance == null) {
            sInstance = new CollectChannelListStore();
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
    public <T> T getCache(String actionName) {
        return null;
    }

    @Subscribe
    public void onCollectChannelListResult(CollectChannelListAction action) {
        // Here only a missing response counts as an error. A present response whose code is not
        // "200", or whose channel list is empty, posts the empty event; channel is read only when
        // the code is "200" and must then be non-null.
        if (action.getData() != null) {
            if ("200".equals(action.getData().code) && action.getData().channel.size() > 0) {
                post(new CollectChannelListSuccessEvent(action.getData()));
            } else {
                post(new CollectChannelListEmptyEvent());
            }
        } else {
            post(new CollectChannelListErrorEvent());
        }
    }

    @Subscribe
    public void onCancelChannelResult(CancelChannelAction action) {
        if (action.getData() != null && "200".equals(action.getData().code)) {
            post(new CancelChannelSuccessEvent());
        } else {
            post(new CancelChannelErrorEvent());
        }
    }

    /**
     * Collecting a channel reports success only; a failed or missing response posts nothing.
     */
    @Subscribe
    public void onBackCollectChannel(CollectChannelAction action){
        if(action.getData() != null && "200".equals(action.getData().code)){
            post(new CollectChannelSuccessEvent());
        }
    }

    public class CollectChannelListSuccessEvent implements BaseEvent {
        private CollectChannelListModel collectChannelListModel;

        public CollectChannelListSuccessEvent(CollectChannelListModel collectChannelListModel) {
            this.collectChannelListModel = collectChannelListModel;
        }

        public CollectChannelListModel getCollectChannelListModel() {
            return collectChannelListModel;
        }
    }

    public class CollectChannelListErrorEvent implements BaseEvent {

        public CollectChannelListErrorEvent() {
        }
    }

    public class CollectChannelListEmptyEvent implements BaseEvent {
        public CollectChannelListEmptyEvent() {
        }
    }

    /**
     * Marker events without payload; subscribers react to the event type alone.
     */
    public class CancelChannelSuccessEvent implements BaseEvent {

    }

    public class CancelChannelErrorEvent implements BaseEvent {
    }

    public class CollectChannelSuccessEvent implements BaseEvent{}
}
