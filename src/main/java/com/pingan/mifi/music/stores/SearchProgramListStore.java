/*
 * Turns the results of program searches and program fetches into UI events. It subscribes to two
 * action types and posts a success, end or error event depending on the response code. Success
 * events wrap the returned model for subscribers. One shared instance is handed out, and caching
 * is turned off.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.music.actions.MusicProgramAction;
import com.pingan.mifi.music.actions.SearchProgramListAction;
import com.pingan.mifi.music.model.MusicProgramModel;
import com.pingan.mifi.music.model.SearchModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class SearchProgramListStore extends BaseStore {
    /**
     * Shared instance, created lazily on the first getInstance call and reused afterwards.
     */
    private static SearchProgramListStore sInstance;

    /**
     * On every call after the first, unregister() is called on the existing instance before it is
     * returned, so callers always get the same object.
     */
    public static SearchProgramListStore getInstance() {
        if (sInstance == null) {
            sInstance = new SearchProgramListStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String cacheKey) {
        return null;
    }

    @Subscribe
    public void onSearchResult(SearchProgramListAction action) {
        if (action.getData() != null) {
            if ("200".equals(action.getData().code)) {
                post(new SearchSuccessEvent(action.getData()));
            } else if ("210".equals(action.getData().code)) {
                post(new SearchEndEvent());
            } else {
                post(new SearchErrorEvent());
            }

        } else {
            post(new SearchErrorEvent());
        }
    }

    @Subscribe
    public void onMusicProgramResult(MusicProgramAction action) {
        if (action.getData() != null) {
            if ("200".equals(action.getData().code)) {
                post(new MusicProgramSuccessEvent(action.getData()));
            } else {
                post(new MusicProgramErrorEvent());
            }
        } else {
            post(new MusicProgramErrorEvent());
        }
    }

    public class SearchSuccessEvent implements BaseEvent {

        private SearchModel searchModel;

        public SearchSuccessEvent(SearchModel searchModel) {
            this.searchModel = searchModel;
        }

        public SearchModel getSearchModel() {
            return searchModel;
        }
    }

    public class SearchEndEvent implements BaseEvent {
    }


    public class SearchErrorEvent implements BaseEvent {
    }

    public class MusicProgramSuccessEvent implements BaseEvent {

        private MusicProgramModel musicProgramModel;

        public MusicProgramSuccessEvent(MusicProgramModel musicProgramModel) {
            this.musicProgramModel = musicProgramModel;
        }

        public MusicProgramModel getMusicProgramModel() {
            return musicProgramModel;
        }
    }

    public class MusicProgramErrorEvent implements BaseEvent {
    }
}
