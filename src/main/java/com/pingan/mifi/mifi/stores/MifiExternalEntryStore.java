/*
 * Turns an external-entry query result into a success event holding the whole response model, or
 * an empty failure event. Success needs a non-null response with code "200"; a null response and
 * any other code both post the failure event. Both cache hooks return null, and getInstance reuses
 * one instance.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.MifiExternalEntryAction;
import com.pingan.mifi.mifi.model.MifiExternalEntryModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MifiExternalEntryStore extends BaseStore {

    private static MifiExternalEntryStore sInstance;

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String key) {
        return null;
    }

    public static MifiExternalEntryStore getInstance(){
        if(sInstance == null){
            sInstance = new MifiExternalEntryStore();
        }else{
            sInstance.unregister();
        }
        return sInstance;
    }


    @Subscribe
    public void onMifiExternalEntry(MifiExternalEntryAction action) {
        if (action.getData() != null && "200".equals(action.getData().code)) {
            post(new MifiExternalEntrySuccessEvent(action.getData()));
        } else {
            post(new MifiExternalEntryFailureEvent());
        }
    }

    public class MifiExternalEntrySuccessEvent implements BaseEvent{
        private MifiExternalEntryModel model;

        public MifiExternalEntrySuccessEvent(MifiExternalEntryModel model) {
            this.model = model;
        }

        /**
         * Returns the full response model passed in by the handler, not just its data part.
         */
        public MifiExternalEntryModel getDetail(){
            return model;
        }
    }

    public class MifiExternalEntryFailureEvent implements BaseEvent{

    }
}
