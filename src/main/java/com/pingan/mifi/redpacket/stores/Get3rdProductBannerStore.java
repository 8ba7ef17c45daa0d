/*
 * Reports the banner result as a success event carrying the model for code "200", or as a bare
 * failure event otherwise. It uses the same lazy singleton and EventBus pattern as the other
 * stores, with null cache hooks.
 */
package com.pingan.mifi.redpacket.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.redpacket.actions.RedPacket3rdProductBannerAction;
import com.pingan.mifi.redpacket.model.RedPacket3rdProductBannerModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class Get3rdProductBannerStore extends BaseStore {
    private static Get3rdProductBannerStore sInstance;

    /**
     * The first call creates the instance; each later call runs unregister on it before returning
     * it.
     */
    public static Get3rdProductBannerStore getInstance() {
        if (sInstance == null) {
            sInstance = new Get3rdProductBannerStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Subscribe
    public void onGet3rdProductBannerResult(RedPacket3rdProductBannerAction model) {
        // A null response and any non-200 code post the same failure event, so listeners cannot
        // tell them apart. A 200 with an empty externalProductList still counts as success.
        if (model.getData() != null) {
            if ("200".equals(model.getData().code)) {
                post(new Get3rdProductBannerSuccessEvent(model.getData()));
            } else {
                post(new Get3rdProductBannerFailureEvent());
            }

        } else {
            post(new Get3rdProductBannerFailureEvent());
        }


    }


    public class Get3rdProductBannerSuccessEvent implements BaseEvent {
        private RedPacket3rdProductBannerModel model;

        public Get3rdProductBannerSuccessEvent(RedPacket3rdProductBannerModel model) {
            this.model = model;
        }

        public RedPacket3rdProductBannerModel getRedPacket3rdProductBannerModel() {
            return this.model;
        }
    }

    public class Get3rdProductBannerFailureEvent implements BaseEvent {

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
