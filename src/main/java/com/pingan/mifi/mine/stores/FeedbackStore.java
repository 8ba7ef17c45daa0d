/*
 * Answers every feedback action with a FeedbackSuccessEvent posted through the base store, without
 * reading the action's contents. A single instance is created lazily; later getInstance calls
 * unregister it before returning it, and the store supplies no cache.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.FeedBackAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FeedbackStore extends BaseStore {
    private static FeedbackStore sInstance;

    public static FeedbackStore getInstance() {
        if (sInstance == null) {
            sInstance = new FeedbackStore();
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
    public void onfeedbackSuccess(FeedBackAction action) {
        post(new FeedbackSuccessEvent());
    }

    public class FeedbackSuccessEvent implements BaseEvent {
    }                                   //提交反馈 成功
}
