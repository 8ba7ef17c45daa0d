/*
 * Turns a ChangePasswordSuccessAction arriving on the Dispatcher bus into a ChangePasswordEvent
 * posted back on the same bus, so pages subscribed to that event learn the change succeeded; it
 * keeps no cached data.
 */
package com.pingan.mifi.account.stores;

import com.pingan.mifi.account.actions.ChangePasswordSuccessAction;
import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 修改密码Store：密码修改成功后通知页面
 */
public class ChangePasswordStore extends BaseStore {

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String key) {
        return null;
    }

    @Subscribe
    public void onChangePasswordSuccess(ChangePasswordSuccessAction action) {
        post(new ChangePasswordEvent());
    }

    public class ChangePasswordEvent implements BaseEvent {
    }
}
