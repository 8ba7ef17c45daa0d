/*
 * Converts a basic flow query result into a failure event, or into a success event carrying only
 * the model's wifiFlowList, and posts it through the base store. Success requires non-null data
 * with code "200". The rest of the model is dropped. The store is a lazily created single instance
 * that getInstance unregisters on each later call, and it keeps no cache.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.BasicFlowQueryAction;
import com.pingan.mifi.mine.model.BasicFlowQueryModel;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class BasicFlowQueryStore extends BaseStore {
    private static BasicFlowQueryStore sInstance;

    public static BasicFlowQueryStore getInstance() {
        if (sInstance == null) {
            sInstance = new BasicFlowQueryStore();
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
    public void getBasicFlowQuery(BasicFlowQueryAction action) {
        // Only the data and its code are checked, not the action itself. A "200" response whose
        // wifiFlowList is null still posts the success event, with a null list.
        if (action.getData() == null || !"200".equals(action.getData().code)) {
            post(new BasicFlowQueryFailureEvent());
        } else {
            post(new BasicFlowQuerySuccessEvent(action.getData().wifiFlowList));
        }
    }

    public class BasicFlowQuerySuccessEvent implements BaseEvent {
        //流量墙信息
        private List<BasicFlowQueryModel.WifiFlow> list;

        public BasicFlowQuerySuccessEvent(List<BasicFlowQueryModel.WifiFlow> list) {
            this.list = list;
        }

        public List<BasicFlowQueryModel.WifiFlow> getList() {
            return list;
        }
    }            //流量墙信息 成功

    public class BasicFlowQueryFailureEvent implements BaseEvent {
    }                        //流量墙信息 失败

}
