/*
 * Converts the home page result action into one of three events: success with the model, empty
 * when the call succeeded but listed nothing, or error. It keeps one shared instance and caches
 * nothing.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.music.actions.MusicHomePageAction;
import com.pingan.mifi.music.model.MusicHomePageModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MusicHomePageStore extends BaseStore {

    private static MusicHomePageStore sInstance;


    /**
     * Creates the instance on first use; later calls run unregister() on it before returning the
     * same object.
     */
    public static MusicHomePageStore getInstance(){

        if(sInstance == null){
            sInstance = new MusicHomePageStore();
        }else {
            sInstance.unregister();
        }
        return sInstance;
    }

    public class MusicHomePageErrorEvent implements BaseEvent {
    }
    public class MusicHomePageEmptyEvent implements BaseEvent {
    }
    public class MusicHomePageSuccessEvent implements BaseEvent {
        private MusicHomePageModel musicHomePageModel;

        public MusicHomePageSuccessEvent(MusicHomePageModel musicHomePagerModel) {
            this.musicHomePageModel = musicHomePagerModel;
        }

        public MusicHomePageModel getMusicHomePagerModel() {
            return musicHomePageModel;
        }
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
    public void onMusicHomePagerResult(MusicHomePageAction action){
        if (action.getData() != null && "200".equals(action.getData().code)) {
            if("200".equals(action.getData().code) && action.getData().data.size() > 0){
                post(new MusicHomePageSuccessEvent(action.getData()));
            }else {
                post(new MusicHomePageEmptyEvent());
            }
        } else {
            post(new MusicHomePageErrorEvent());
        }
    }
}
