/*
 * Relays the playback screen's actions as events. Collecting or cancelling a program yields a
 * success or error event with no payload. Duration, start, stop and next-track actions are each
 * passed on as one matching event. The store holds one shared instance and caches nothing.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.music.actions.CancelProgramAction;
import com.pingan.mifi.music.actions.CollectProgramAction;
import com.pingan.mifi.music.actions.MusicNextPlayingAction;
import com.pingan.mifi.music.actions.MusicStartPlayingAction;
import com.pingan.mifi.music.actions.MusicStopPlayingAction;
import com.pingan.mifi.music.actions.ShowDurationAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PlayPlatformStore extends BaseStore {

    private static PlayPlatformStore sInstance;


    /**
     * Creates the instance once; later calls run unregister() on it before returning it.
     */
    public static PlayPlatformStore getInstance(){

        if(sInstance == null){
            sInstance = new PlayPlatformStore();
        }else {
            sInstance.unregister();
        }
        return sInstance;
    }



    public class CancelProgramErrorEvent implements BaseEvent {
    }
    public class CancelProgramSuccessEvent implements BaseEvent {

    }

    public class CollectProgramErrorEvent implements BaseEvent {
    }
    public class CollectProgramSuccessEvent implements BaseEvent {

    }

    public class ShowDurationEvent implements BaseEvent {
    }
    public class MusicStartAnimationEvent implements BaseEvent{

    }
    public class MusicStopAnimationEvent implements BaseEvent{

    }
    public class MusicNextPlayingEvent implements BaseEvent{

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
    public void onCancelProgramResult(CancelProgramAction action){
        if (action.getData() != null && "200".equals(action.getData().code)) {
            post(new CancelProgramSuccessEvent());
        } else {
            post(new CancelProgramErrorEvent());
        }
    }
    @Subscribe
    public void onCollectProgramResult(CollectProgramAction action){
        if (action.getData() != null && "200".equals(action.getData().code)) {
            post(new CollectProgramSuccessEvent());
        } else {
            post(new CollectProgramErrorEvent());
        }
    }



    @Subscribe
    public void showDuration(ShowDurationAction action){
        post(new ShowDurationEvent());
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
    public void nextMusicPlaying(MusicNextPlayingAction action){
        post(new MusicNextPlayingEvent());
    }




}
