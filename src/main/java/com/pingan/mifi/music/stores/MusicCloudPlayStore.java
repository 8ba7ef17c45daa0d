/*
 * Turns four network result actions, about cloud playback, device play notices and device status,
 * into success or error events for the UI, working as an EventBus subscriber on top of BaseStore.
 * Each @Subscribe handler takes one action type and checks that the action and its data exist and
 * that the data's code is "200". It then posts either a success event carrying the model or an
 * empty error event. The store keeps no state besides its one shared instance, and its cache hooks
 * return null.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.NoticeDevicePlayAction;
import com.pingan.mifi.mine.model.NoticeDevicePlayModel;
import com.pingan.mifi.music.actions.DeviceStatusAction;
import com.pingan.mifi.music.actions.NoticeCloudPlayAction;
import com.pingan.mifi.music.actions.QueryCloudPlayAction;
import com.pingan.mifi.music.model.DeviceStatusModel;
import com.pingan.mifi.music.model.NoticeCloudPlayModel;
import com.pingan.mifi.music.model.QueryCloudPlayModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MusicCloudPlayStore extends BaseStore {

    /**
     * The one shared instance, created lazily by getInstance() and reused after that.
     */
    private static MusicCloudPlayStore sInstance;


    /**
     * Builds the instance on the first call. Each later call runs unregister() on the existing
     * instance before handing it back, so every caller gets the same object.
     */
    public static MusicCloudPlayStore getInstance(){

        if(sInstance == null){
            sInstance = new MusicCloudPlayStore();
        }else {
            sInstance.unregister();
        }
        return sInstance;
    }


    /**
     * Success events hand the action's model to subscribers through getModel(); the matching error
     * events carry nothing.
     */
    public class QueryCloudPlaySuccessEvent implements BaseEvent {
        private QueryCloudPlayModel model;

        public QueryCloudPlaySuccessEvent(QueryCloudPlayModel model) {
            this.model = model;
        }

        public QueryCloudPlayModel getModel() {
            return model;
        }
    }

    public class QueryCloudPlayErrorEvent implements BaseEvent {
    }

    public class NoticeDevicePlaySuccessEvent implements BaseEvent {
        private final NoticeDevicePlayModel model;

        public NoticeDevicePlaySuccessEvent(NoticeDevicePlayModel model) {
            this.model = model;
        }

        public NoticeDevicePlayModel getModel() {
            return model;
        }
    }

    public class NoticeDevicePlayErrorEvent implements BaseEvent {
    }

    public class DeviceStatusSueecssEvent implements BaseEvent {
        private final DeviceStatusModel model;

        public DeviceStatusSueecssEvent(DeviceStatusModel model) {
            this.model = model;
        }

        public DeviceStatusModel getModel() {
            return model;
        }
    }

    public class DeviceStatusErrorEvent implements BaseEvent {
    }

    public class CloudPlaySuccessEvent implements BaseEvent {
        private NoticeCloudPlayModel model;

        public CloudPlaySuccessEvent(NoticeCloudPlayModel model) {
            this.model = model;
        }

        public NoticeCloudPlayModel getModel() {
            return model;
        }
    }

    public class CloudPlayErrorEvent implements BaseEvent {
    }

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String key) {
        return null;
    }
    @Subscribe
    public void onCloudPlayResult(QueryCloudPlayAction action) {
        if (action != null && action.getData() != null && action.getData().code.equals("200")) {
            post(new QueryCloudPlaySuccessEvent(action.getData()));
        } else {
            post(new QueryCloudPlayErrorEvent());
        }
    }

    @Subscribe
    public void onDeviceStatusResult(DeviceStatusAction action) {
        if (action != null && action.getData() != null && action.getData().code.equals("200")) {
            post(new DeviceStatusSueecssEvent(action.getData()));
        } else {
            post(new DeviceStatusErrorEvent());
        }
    }

    @Subscribe
    public void onCloudPlayAction(NoticeCloudPlayAction action) {
        if (action != null && action.getData() != null && action.getData().code.equals("200")) {
            post(new CloudPlaySuccessEvent(action.getData()));
        } else {
            post(new CloudPlayErrorEvent());
        }
    }
    @Subscribe
    public void onNoticeDevicePlayAction(NoticeDevicePlayAction action){
        if (action != null && action.getData() != null && action.getData().code.equals("200")) {
            post(new NoticeDevicePlaySuccessEvent(action.getData()));
        } else {
            post(new NoticeDevicePlayErrorEvent());
        }
    }
}
