/*
 * Turns an expired-package list query result into one of three events posted through the base
 * store. Missing data, or a code other than "200", gives a failure event. A "200" response with a
 * null or empty packageFlowlist gives an empty event. Otherwise the list itself is passed on in
 * the success event. One lazily created instance is unregistered by each later getInstance call.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.ExpiredPackageListAction;
import com.pingan.mifi.mine.model.ExpiredPackageListModel;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ExpiredPackageListStore extends BaseStore {
    private static ExpiredPackageListStore sInstance;

    public static ExpiredPackageListStore getInstance() {
        if (sInstance == null) {
            sInstance = new ExpiredPackageListStore();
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
    public void getExpiredPackageListSuccess(ExpiredPackageListAction action) {
        if (action.getData() == null || !"200".equals(action.getData().code)) {
            post(new ExpiredPackageListFailureEvent());
        } else {
            // The null check comes first, so size() is never called on a null list. For example, a
            // "200" response with zero packages posts ExpiredPackageListEmptyEvent, which means
            // any list carried by the success event has at least one item.
            if (action.getData().packageFlowlist == null || action.getData().packageFlowlist.size() == 0) {
                post(new ExpiredPackageListEmptyEvent());
            } else {
                post(new ExpiredPackageListSuccessEvent(action.getData().packageFlowlist));
            }
        }

    }

    public class ExpiredPackageListSuccessEvent implements BaseEvent {
        private List<ExpiredPackageListModel.PackageFlow> packageFlowlist;

        public ExpiredPackageListSuccessEvent(List<ExpiredPackageListModel.PackageFlow> list) {
            this.packageFlowlist = list;
        }

        public List<ExpiredPackageListModel.PackageFlow> getPackageFlowlist() {
            return packageFlowlist;
        }
    }                  //过期流量包列表查询返回 成功

    public class ExpiredPackageListFailureEvent implements BaseEvent {
    }                  //过期流量包列表查询返回 失败

    public class ExpiredPackageListEmptyEvent implements BaseEvent {
    }
    //过期流量包列表查询返回 空
}
