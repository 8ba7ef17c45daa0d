/*
 * Relays a FeedbackSuccessAction from the Dispatcher bus as a FeedbackSuccessEvent, with one
 * shared instance and no cache.
 */
package com.pingan.mifi.account.stores;

import com.pingan.mifi.account.actions.FeedbackSuccessAction;
import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 意见反馈Store：反馈提交成功后通知页面
 */
public class FeedbackStore extends BaseStore {

    private static FeedbackStore sInstance;

    /**
     * The first call creates the instance. Each later call unregisters it from the Dispatcher
     * before returning it, so the caller has to call register() again for it to receive actions.
     */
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
    public <T> T getCache(String key) {
        return null;
    }

    @Subscribe
    public void onFeedbackSuccess(FeedbackSuccessAction action) {
        post(new FeedbackSuccessEvent());
    }

    public class FeedbackSuccessEvent implements BaseEvent {
    }
}
