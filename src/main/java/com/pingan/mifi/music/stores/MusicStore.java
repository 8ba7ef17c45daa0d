/*
 * Relays playback start and stop actions as animation events, relays binding results as bind or
 * flow-empty events, and relays unbinding as an unbind event. It holds one shared instance and
 * caches nothing.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.BindSuccessAction;
import com.pingan.mifi.mine.actions.UnBindAction;
import com.pingan.mifi.music.actions.MusicStartPlayingAction;
import com.pingan.mifi.music.actions.MusicStopPlayingAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MusicStore extends BaseStore {

    private static MusicStore sInstance;


    /**
     * Creates the instance once; later calls run unregister() on the existing instance before
     * returning it.
     */
    public static MusicStore getInstance(){

        if(sInstance == null){
            sInstance = new MusicStore();
        }else {
            sInstance.unregister();
        }
        return sInstance;
    }

    public class MusicStartAnimationEvent implements BaseEvent{

    }
    public class MusicStopAnimationEvent implements BaseEvent{

    }

    public class BindSuccessEvent implements BaseEvent{

    }
    public class FlowEmptyEvent implements BaseEvent{

    }
    public class UnBindSuccessEvent implements BaseEvent{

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
    public void startAnimation(MusicStartPlayingAction action){
        post(new MusicStartAnimationEvent());
    }
    @Subscribe
    public void stopAnimation(MusicStopPlayingAction action){
        post(new MusicStopAnimationEvent());
    }
    @Subscribe
    public void getBindSuccess(BindSuccessAction action){
        if( action.getData().code.equals("200")){
            post(new BindSuccessEvent());
        } else {
            post(new FlowEmptyEvent());
        }
    }

    @Subscribe
    public void onUnBindSuccess(UnBindAction action){
        post(new UnBindSuccessEvent());
    }

}
