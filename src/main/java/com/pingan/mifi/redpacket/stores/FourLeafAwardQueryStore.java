/*
 * Sorts the policy query result into success, an empty result with a boolean kind, or an error,
 * based on the response code. The store is a lazy singleton reached through EventBus @Subscribe
 * that publishes through the base store and keeps no state.
 */
package com.pingan.mifi.redpacket.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.redpacket.actions.FourLeafAwardQueryAction;
import com.pingan.mifi.redpacket.model.FourLeafAwardQueryModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FourLeafAwardQueryStore extends BaseStore {
    private static FourLeafAwardQueryStore sInstance;

    /**
     * The first call creates the instance; each later call runs unregister on it before returning
     * it.
     */
    public static FourLeafAwardQueryStore getInstance() {
        if (sInstance == null) {
            sInstance = new FourLeafAwardQueryStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Subscribe
    public void onFourLeafAwardResult(FourLeafAwardQueryAction model) {
        // Code "201" gives an empty event with type false, and "202" gives one with type true. Any
        // other non-null code, such as "500", posts nothing, so no listener hears about it.
        if (model.getData() != null) {
            if ("200".equals(model.getData().code)) {
                post(new FourLeafAwardQuerySuccessEvent(model.getData()));
            } else if ("201".equals(model.getData().code)) {
                post(new FourLeafAwardQueryEmptyEvent(false));
            } else if ("202".equals(model.getData().code)) {
                post(new FourLeafAwardQueryEmptyEvent(true));
            }
        } else {
            post(new FourLeafAwardQueryErrorEvent());
        }
    }


    public class FourLeafAwardQuerySuccessEvent implements BaseEvent {
        private FourLeafAwardQueryModel fourLeafAwardQueryModel;

        public FourLeafAwardQuerySuccessEvent(FourLeafAwardQueryModel fourLeafAwardQueryModel) {
            this.fourLeafAwardQueryModel = fourLeafAwardQueryModel;
        }

        public FourLeafAwardQueryModel getQueryFourLeafAwardModel() {
            return fourLeafAwardQueryModel;
        }
    }


    public class FourLeafAwardQueryErrorEvent implements BaseEvent {

    }

    public class FourLeafAwardQueryEmptyEvent implements BaseEvent {
        /**
         * False comes from code 201, true from code 202.
         */
        private boolean type;

        public FourLeafAwardQueryEmptyEvent(boolean type) {
            this.type = type;
        }

        public boolean getFourLeafAwardQueryType() {
            return this.type;
        }
    }

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }



    @Override
    public <T> T getCache(String cacheTag) {
        return null;
    }
}
