/*
 * Classifies the my-package query reply by its code string into success, empty or failure and
 * posts one event per action. The success event carries the full QueryMyFlowPacketModel; the empty
 * and failure events carry nothing. getInstance hands out one shared store and calls unregister on
 * it on every call after the first.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.QueryMyFlowPacketAction;
import com.pingan.mifi.mine.model.QueryMyFlowPacketModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的套餐查询结果："200" 成功，"201" 空，其余失败。
 */
public class QueryMyFlowPacketStore extends BaseStore {
    private static QueryMyFlowPacketStore sInstance;

    public static QueryMyFlowPacketStore getInstance() {
        if (sInstance == null) {
            sInstance = new QueryMyFlowPacketStore();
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
    public void onQueryMyFlowPacket(QueryMyFlowPacketAction action) {
        // The null check comes first. A missing reply, or a code other than "200" or "201", ends
        // in QueryMyFlowPacketFailureEvent.
        if (action.getData() != null) {
            if ("200".equals(action.getData().code)) {
                post(new QueryMyFlowPacketSuccessEvent(action.getData()));
            } else if ("201".equals(action.getData().code)) {
                // A "201" reply is a valid answer with no packages. It is kept apart from failure
                // so subscribers can react to it separately.
                post(new QueryMyFlowPacketEmptyEvent());
            } else {
                post(new QueryMyFlowPacketFailureEvent());
            }
        } else {
            post(new QueryMyFlowPacketFailureEvent());
        }
    }

    public class QueryMyFlowPacketSuccessEvent implements BaseEvent {
        private QueryMyFlowPacketModel model;

        public QueryMyFlowPacketSuccessEvent(QueryMyFlowPacketModel model) {
            this.model = model;
        }

        public QueryMyFlowPacketModel getModel() {
            return model;
        }
    }                  //我的套餐查询 成功

    public class QueryMyFlowPacketEmptyEvent implements BaseEvent {
    }                  //我的套餐查询 空

    public class QueryMyFlowPacketFailureEvent implements BaseEvent {
    }                  //我的套餐查询 失败
}
