/*
 * Maps the reward-claim result to one of three events: success carrying the base model, empty for
 * a non-200 code, or error when no response arrived. It uses the same lazy singleton and EventBus
 * subscription pattern as the other stores, with null cache hooks.
 */
package com.pingan.mifi.redpacket.stores;

import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.redpacket.actions.FourLeafAwardConfirmAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FourLeafAwardConfirmStore extends BaseStore {
    private static FourLeafAwardConfirmStore sInstance;

    /**
     * The first call creates the instance; each later call runs unregister on it before returning
     * it.
     */
    public static FourLeafAwardConfirmStore getInstance() {
        if (sInstance == null) {
            sInstance = new FourLeafAwardConfirmStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Subscribe
    public void onFourLeafAwardResult(FourLeafAwardConfirmAction model) {
        // Null data is the only path to the error event; a response with code "201" or a null code
        // posts the empty event instead.
        if (model.getData() != null) {
            if ("200".equals(model.getData().code)) {
                post(new FourLeafAwardConfirmSuccessEvent(model.getData()));
            } else {
                post(new FourLeafAwardConfirmEmptyEvent());
            }
        } else {
            post(new FourLeafAwardConfirmErrorEvent());
        }
    }


    public class FourLeafAwardConfirmSuccessEvent implements BaseEvent {
        private MyBaseModel model;

        public FourLeafAwardConfirmSuccessEvent(MyBaseModel model) {
            this.model = model;
        }

        public MyBaseModel getQueryFourLeafAwardModel() {
            return model;
        }
    }


    public class FourLeafAwardConfirmErrorEvent implements BaseEvent {

    }

    public class FourLeafAwardConfirmEmptyEvent implements BaseEvent {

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
