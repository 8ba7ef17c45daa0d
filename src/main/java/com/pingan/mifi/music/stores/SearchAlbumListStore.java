/*
 * Converts a search result action into a success event carrying the model, an end event when the
 * code is "210", or an error event otherwise. It keeps one shared instance and caches nothing.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.music.actions.SearchAlbumAction;
import com.pingan.mifi.music.model.SearchModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class SearchAlbumListStore extends BaseStore{

    private static SearchAlbumListStore sInstance;


    /**
     * Creates the instance once; later calls run unregister() on it before returning it.
     */
    public static SearchAlbumListStore getInstance(){

        if(sInstance == null){
            sInstance = new SearchAlbumListStore();
        }else {
            sInstance.unregister();
        }
        return sInstance;
    }


    public class SearchEndEvent implements BaseEvent {
    }

    public class SearchErrorEvent implements BaseEvent {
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

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String key) {
        return null;
    }
    @Subscribe
    public void onSearchResult(SearchAlbumAction action){
        if (action.getData() != null ) {
            if("200".equals(action.getData().code)) {
                post(new SearchSuccessEvent(action.getData()));
            }else if("210".equals(action.getData().code)){
                post(new SearchEndEvent());
            }else {
                post(new SearchErrorEvent());
            }
        }else {
            post(new SearchErrorEvent());
        }
    }
}
