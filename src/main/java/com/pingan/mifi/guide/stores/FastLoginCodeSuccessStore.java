/*
 * Store that turns a FastLoginCodeSuccessAction from the event bus into a
 * FastLoginCodeSuccessEvent for its subscribers, and keeps no cache.
 */
package com.pingan.mifi.guide.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.guide.actions.FastLoginCodeSuccessAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FastLoginCodeSuccessStore extends BaseStore {

    private static FastLoginCodeSuccessStore sInstance;

    /**
     * The first call creates the instance; every later call runs unregister on that same instance
     * before returning it.
     */
    public static FastLoginCodeSuccessStore getInstance() {
        if (sInstance == null) {
            sInstance = new FastLoginCodeSuccessStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    /**
     * Together with getCache returning null, this means nothing is cached by time or by key.
     */
    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String key) {
        return null;
    }

    @Subscribe
    public void onGetCodeSuccess(FastLoginCodeSuccessAction action) {
        post(new FastLoginCodeSuccessEvent());
    }

    public class FastLoginCodeSuccessEvent implements BaseEvent {

    }

}
