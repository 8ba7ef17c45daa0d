/*
 * Reports results for favourite programs: fetching the collected program list, cancelling a
 * collected program and collecting a program. Each result becomes a success, empty or error event.
 * Callers reach the store through a lazily created shared instance, and it caches nothing.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.music.actions.CancelProgramAction;
import com.pingan.mifi.music.actions.CollectProgramAction;
import com.pingan.mifi.music.actions.CollectProgramListAction;
import com.pingan.mifi.music.model.CollectProgramListModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class CollectProgramListStore extends BaseStore {

    private static CollectProgramListStore sInstance;

    /**
     * Creates the shared instance on first use; on every later call it calls unregister() on it
     * before returning it.
     */
    public static CollectProgramListStore getInstance() {
        if (sInstance == null) {
            sInstance = new CollectProgramListStore();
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
    public <T> T getCache(String actionName) {
        return null;
    }

    @Subscribe
    public void onCollectProgramListResult(CollectProgramListAction action) {
        // Only a missing response posts the error event. A non-"200" code or an empty program list
        // posts the empty event; program must be non-null whenever the code is "200".
        if (action.getData() != null) {
            if ("200".equals(action.getData().code) && action.getData().program.size() > 0) {
                post(new CollectProgramListSuccessEvent(action.getData()));
            } else {
                post(new CollectProgramListEmptyEvent());
            }
        } else {
            post(new CollectProgramListErrorEvent());
        }
    }


    @Subscribe
    public void onCancelProgramResult(CancelProgramAction action){
        if(action.getData() != null && "200".equals(action.getData().code)){
            post(new CancelProgramSuccessEvent());
        }else{
            post(new CancelProgramErrorEvent());
        }
    }

    /**
     * Collecting a program reports success only; a failed or missing response posts nothing.
     */
    @Subscribe
    public void onBackCollectProgram(CollectProgramAction action){
        if(action.getData() != null && "200".equals(action.getData().code)){
            post(new CollectProgramSuccessEvent());
        }
    }

    public class CollectProgramSuccessEvent implements BaseEvent{

    }

    public class CollectProgramListSuccessEvent implements BaseEvent {
        private CollectProgramListModel model;

        public CollectProgramListSuccessEvent(CollectProgramListModel model) {
            this.model = model;
        }

        public CollectProgramListModel getCollectProgramListModel() {
            return model;
        }
    }

    public class CollectProgramListErrorEvent implements BaseEvent {

        public CollectProgramListErrorEvent() {
        }
    }

    public class CollectProgramListEmptyEvent implements BaseEvent {
        public CollectProgramListEmptyEvent() {
        }
    }


    public class CancelProgramSuccessEvent implements BaseEvent {

    }

    public class CancelProgramErrorEvent implements BaseEvent {
    }
}
