/*
 * Relays a bind-success action as a BindSuccessEvent: the EventBus-subscribed handler ignores the
 * action's contents and only posts a new, empty event. getInstance keeps one lazily created store
 * and calls unregister on it on each later call.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.BindSuccessAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 绑定章鱼卡store
 */
public class BindStore extends BaseStore {

    private static BindStore sInstance;

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String key) {
        return null;
    }

    public static BindStore getInstance(){
        if(sInstance == null){
            sInstance = new BindStore();
        }else{
            sInstance.unregister();
        }
        return sInstance;
    }

    @Subscribe
    public void getBindSuccess(BindSuccessAction action){
        post(new BindSuccessEvent());
    }

    /**
     * Carries no data; subscribers react only to its arrival.
     */
    public class BindSuccessEvent implements BaseEvent{}
}
