package com.pingan.mifi.redpacket.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.redpacket.actions.NewFourLeafInsuredAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class NewFourLeafInsuredStore extends BaseStore {
    private static NewFourLeafInsuredStore sInstance;

    /**
     * Creates the store lazily. A repeat call unregisters the existing instance, so the caller
     * must register it again.
     */
    public static NewFourLeafInsuredStore getInstance() {
        if (sInstance == null) {
            sInstance = new NewFourLeafInsuredStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Subscribe
    public void onNewFourLeafInsuredResult(NewFourLeafInsuredAction model) {
        // 200 posts success; 202 (the device already got its gold) posts success with the flag;
        // 201 (no bound device) posts empty; anything else, missing data included, posts error.
        if (model.getData() == null) {
            post(new NewFourLeafInsuredErrorEvent());
        } else if ("200".equals(model.getData().code)) {
            post(new NewFourLeafInsuredSuccessEvent(false));
        } else if ("202".equals(model.getData().code)) {
            post(new NewFourLeafInsuredSuccessEvent(true));
        } else if ("201".equals(model.getData().code)) {
            post(new NewFourLeafInsuredEmptyEvent());
        } else {
            post(new NewFourLeafInsuredErrorEvent());
        }
    }

    public class NewFourLeafInsuredSuccessEvent implements BaseEvent {
        private boolean hasGetGold;

        public NewFourLeafInsuredSuccessEvent(boolean hasGetGold) {
            this.hasGetGold = hasGetGold;
        }

        public boolean hasGetGold() {
            return hasGetGold;
        }
    }

    public class NewFourLeafInsuredEmptyEvent implements BaseEvent {
    }

    public class NewFourLeafInsuredErrorEvent implements BaseEvent {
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
