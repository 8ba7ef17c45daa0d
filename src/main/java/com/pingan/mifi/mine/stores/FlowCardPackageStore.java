/*
 * Summarises a card package flow list before posting it through the base store. On a "200"
 * response it totals totalFlow over packages with status "2". It also takes the tail of the list
 * starting at the last package with status "1". Both go into a success event along with the full
 * model. Any other response, or null data, posts a failure event.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.CardPackageFlowListAction;
import com.pingan.mifi.mine.model.CardPackageFlowListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FlowCardPackageStore extends BaseStore {
    private static FlowCardPackageStore sInstance;

    public static FlowCardPackageStore getInstance() {
        if (sInstance == null) {
            sInstance = new FlowCardPackageStore();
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
    public void getCardPackageResult(CardPackageFlowListAction action) {
        if (action.getData() != null && "200".equals(action.getData().code)) {
            // This running sum adds totalFlow for each status "2" package. Double.parseDouble
            // throws on a null or non-numeric totalFlow.
            double unactivated = 0.0;
            List<CardPackageFlowListModel.CardPackageDetial> usingModels = new ArrayList<CardPackageFlowListModel.CardPackageDetial>();
            // A value of -1 means no status "1" package was seen; each match overwrites it, so it
            // ends at the last one.
            int usingModelIndex = -1;
            for (int i = 0; i < action.getData().cardPackageDetiallist.size(); i++) {
                CardPackageFlowListModel.CardPackageDetial bean = action.getData().cardPackageDetiallist.get(i);
                if ("2".equals(bean.status)) {
                    unactivated += Double.parseDouble(bean.totalFlow);
                } else if ("1".equals(bean.status)) {
                    usingModelIndex = i;
                }
            }

            if (usingModelIndex != -1) {
                // subList is a view of the model's list from the last status "1" entry to the end.
                // For example, statuses [2,1,3,1,2] give index 3 and a two-item list; unactivated
                // sums entries 0 and 4. With no status "1" entry, the empty ArrayList is posted.
                usingModels = action.getData().cardPackageDetiallist.subList(usingModelIndex, action.getData().cardPackageDetiallist.size());
            }

            post(new CardPackageFlowListSuccessEvent(action.getData(), unactivated, usingModels));
        } else {
            post(new CardPackageFlowListFailureEvent());
        }
    }

    public class CardPackageFlowListSuccessEvent implements BaseEvent {
        private CardPackageFlowListModel data;
        private double unactivated;
        private List<CardPackageFlowListModel.CardPackageDetial> usingModels;

        public CardPackageFlowListSuccessEvent(CardPackageFlowListModel data, double unactivated, List<CardPackageFlowListModel.CardPackageDetial> usingModels) {
            this.data = data;
            this.unactivated = unactivated;
            this.usingModels = usingModels;
        }

        public CardPackageFlowListModel getData() {
            return data;
        }

        public double getUnactivated() {
            return unactivated;
        }

        public List<CardPackageFlowListModel.CardPackageDetial> getUsingModels() {
            return usingModels;
        }
    }                   //流量卡查询 成功

    public class CardPackageFlowListFailureEvent implements BaseEvent {
    }                        //流量卡查询 失败
}
