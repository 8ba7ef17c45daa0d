/*
 * Maps frequency adjustment and frequency query results, each carrying an AdjustFrequencyModel,
 * into success or failure events posted through the base store. A result counts as successful only
 * when the action, its data and a code of exactly "200" are all present. Both handlers post the
 * same AdjustFrequencyFailureEvent otherwise. The model goes unchanged into the success event.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.AdjustFrequencyAction;
import com.pingan.mifi.mine.actions.QueryFrequencyAction;
import com.pingan.mifi.mine.model.AdjustFrequencyModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AdjustFrequencyStore extends BaseStore {
    private static AdjustFrequencyStore sInstance;

    /**
     * The first call creates the single instance; every later call first calls unregister() on the
     * held instance and then returns it.
     */
    public static AdjustFrequencyStore getInstance() {
        if (sInstance == null) {
            sInstance = new AdjustFrequencyStore();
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
    public void onAdjustFrequencySuccess(AdjustFrequencyAction action) {
        // The constant comes first in the comparison, so a null code does not throw; for example,
        // code "500" or a null code posts the failure event.
        if (action == null || action.getData() == null || !"200".equals(action.getData().code)) {
            post(new AdjustFrequencyFailureEvent());
        } else {
            post(new AdjustFrequencySuccessEvent(action.getData()));
        }
    }                               //WIFI 频率调整 成功

    @Subscribe
    public void onQueryFrequencyAction(QueryFrequencyAction action) {
        // A failed query posts the same failure event as a failed adjustment, so the event alone
        // does not say which request failed.
        if (action == null || action.getData() == null || !"200".equals(action.getData().code)) {
            post(new AdjustFrequencyFailureEvent());
        } else {
            post(new QueryFrequencySuccessEvent(action.getData()));
        }
    }

    public class AdjustFrequencySuccessEvent implements BaseEvent {
        private AdjustFrequencyModel model;

        public AdjustFrequencySuccessEvent(AdjustFrequencyModel model) {
            this.model = model;
        }

        public AdjustFrequencyModel getData() {
            return model;
        }
    }

    public class AdjustFrequencyFailureEvent implements BaseEvent {
    }                        //WIFI 频率调整失败

    public class QueryFrequencySuccessEvent implements BaseEvent {
        private AdjustFrequencyModel model;

        public QueryFrequencySuccessEvent(AdjustFrequencyModel model) {
            this.model = model;
        }

        public AdjustFrequencyModel getData() {
            return model;
        }
    }               //WIFI 频率查询 成功

}
