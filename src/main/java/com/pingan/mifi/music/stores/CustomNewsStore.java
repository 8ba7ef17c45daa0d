/*
 * Relays playback actions as events without data. Start and stop playing become start and stop
 * animation events, and a next-playing action becomes a next-playing event. The store caches
 * nothing.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.music.actions.MusicNextPlayingAction;
import com.pingan.mifi.music.actions.MusicStartPlayingAction;
import com.pingan.mifi.music.actions.MusicStopPlayingAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class CustomNewsStore extends BaseStore {

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String actionName) {
        return null;
    }

    /**
     * Each handler ignores the contents of the action and posts a new event.
     */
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

    public class MusicStartAnimationEvent implements BaseEvent{}

    public class MusicStopAnimationEvent implements BaseEvent{}

    public class MusicNextPlayingEvent implements BaseEvent{}
}
