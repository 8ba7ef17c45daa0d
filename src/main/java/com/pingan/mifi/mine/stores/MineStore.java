/*
 * Converts the personal-info query reply into one of two events. On success the event carries the
 * whole QueryMyInfoModel, when the reply is present with code "200"; otherwise a failure event is
 * posted. The store is a lazily created singleton with null cache hooks.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.QueryMyInfoAction;
import com.pingan.mifi.mine.model.QueryMyInfoModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的页面：个人信息查询结果（金币、剩余流量、邀请码、商城地址）。
 */
public class MineStore extends BaseStore {
    private static MineStore sInstance;

    public static MineStore getInstance() {
        if (sInstance == null) {
            sInstance = new MineStore();
        } else {
            // Later calls return the same object after calling unregister on it, so whoever asks
            // for the store handles registering it again.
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
    public void onQueryMyInfo(QueryMyInfoAction action) {
        // There is no empty case here: "201", any other code and a missing reply all post the
        // failure event.
        if (action.getData() != null && "200".equals(action.getData().code)) {
            post(new QueryMyInfoSuccessEvent(action.getData()));
        } else {
            post(new QueryMyInfoFailureEvent());
        }
    }

    public class QueryMyInfoSuccessEvent implements BaseEvent {
        private QueryMyInfoModel model;

        public QueryMyInfoSuccessEvent(QueryMyInfoModel model) {
            this.model = model;
        }

        public QueryMyInfoModel getModel() {
            return model;
        }
    }                  //个人信息查询 成功

    public class QueryMyInfoFailureEvent implements BaseEvent {
    }                  //个人信息查询 失败
}
