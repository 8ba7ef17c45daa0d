/*
 * Turns the result of the cfb user-info action into one of three events based on the response code
 * string, so listeners react to outcomes instead of the raw model. The store is a lazily created
 * singleton whose handler is reached through greenrobot EventBus's @Subscribe and which publishes
 * through the base store's post. It keeps no data, and its cache hooks return null.
 */
package com.pingan.mifi.redpacket.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.redpacket.actions.CFBQueryUserInfoAction;
import com.pingan.mifi.redpacket.model.CFBQueryUserInfoModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class CFBQueryUserInfoStore extends BaseStore {
    private static CFBQueryUserInfoStore sInstance;

    /**
     * The first call creates the instance; each later call runs unregister on that same instance
     * before returning it.
     */
    public static CFBQueryUserInfoStore getInstance() {
        if (sInstance == null) {
            sInstance = new CFBQueryUserInfoStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Subscribe
    public void onGetCFBQueryUserInfo(CFBQueryUserInfoAction model) {
        // A null response posts nothing. Code "200" maps to the success event and "500" to the
        // error event. Any other value, including a null code, maps to the failure event; for
        // example, code "401" yields GetCFBQueryUserInfoFailureEvent.
        if (model.getData() != null) {

            if ("200".equals(model.getData().code)) {
                post(new GetCFBQueryUserInfoSuccessEvent(model.getData()));
            } else if ("500".equals(model.getData().code)) {
                post(new GetCFBQueryUserInfoErrorEvent(model.getData()));
            } else {
                post(new GetCFBQueryUserInfoFailureEvent(model.getData()));
            }
        }

    }

    public class GetCFBQueryUserInfoSuccessEvent implements BaseEvent {
        private CFBQueryUserInfoModel model;

        public GetCFBQueryUserInfoSuccessEvent(CFBQueryUserInfoModel model) {
            this.model = model;
        }

        public CFBQueryUserInfoModel getCFBQueryUserInfoModel() {
            return model;
        }
    }

    public class GetCFBQueryUserInfoFailureEvent implements BaseEvent {
        private CFBQueryUserInfoModel model;

        public GetCFBQueryUserInfoFailureEvent(CFBQueryUserInfoModel model) {
            this.model = model;
        }

        public CFBQueryUserInfoModel getCFBQueryUserInfoModel() {
            return model;
        }
    }

    public class GetCFBQueryUserInfoErrorEvent implements BaseEvent {
        private CFBQueryUserInfoModel model;

        public GetCFBQueryUserInfoErrorEvent(CFBQueryUserInfoModel model) {
            this.model = model;
        }

        public CFBQueryUserInfoModel getCFBQueryUserInfoModel() {
            return model;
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
