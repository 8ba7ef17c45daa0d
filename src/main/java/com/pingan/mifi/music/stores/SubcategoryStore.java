/*
 * Turns subcategory and subcategory channel responses into UI events for subscribers. Two
 * subscriber methods inspect each action's payload and code and post a matching success, empty or
 * error event. Success events carry the model. getInstance hands out one shared instance, and the
 * cache hooks always return null, so nothing is cached.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.music.actions.SubCategoryChannelAction;
import com.pingan.mifi.music.actions.SubcategoryAction;
import com.pingan.mifi.music.model.SubCategoryChannelModel;
import com.pingan.mifi.music.model.SubCategoryModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class SubcategoryStore extends BaseStore {
    /**
     * Shared instance, created on the first getInstance call and kept for later calls.
     */
    private static SubcategoryStore sInstance;

    /**
     * Later calls run unregister() on the existing instance before returning that same instance.
     */
    public static SubcategoryStore getInstance() {
        if (sInstance == null) {
            sInstance = new SubcategoryStore();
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
    public void onSubcategoryResult(SubcategoryAction action) {
        if (action.getData() != null) {
            if ("200".equals(action.getData().code) && action.getData().data.size() > 0) {
                post(new SubcategorySuccessEvent(action.getData()));
            } else {
                post(new SubcategoryErrorEvent());
            }
        } else {
            post(new SubcategoryErrorEvent());
        }
    }

    /**
     * Code "200" posts the success event, "210" posts the empty event and null data posts the
     * error event. Any other code with non-null data also posts the error event.
     */
    @Subscribe
    public void onSubCategoryChannelResult(SubCategoryChannelAction action) {
        if (action.getData() != null) {
            if ("200".equals(action.getData().code)) {
                post(new SubCategoryChannelSuccessEvent(action.getData()));
            } else if ("210".equals(action.getData().code)) {
                post(new SubCategoryChannelEmtpyEvent());
            } else {
                post(new SubCategoryChannelErrorEvent());
            }
        } else {
            post(new SubCategoryChannelErrorEvent());
        }
    }


    /**
     * Carries the channel model from a "200" response. Subscribers read it through
     * getubCategoryChannelModel.
     */
    public class SubCategoryChannelSuccessEvent implements BaseEvent {

        private SubCategoryChannelModel subCategoryChannelModel;

        public SubCategoryChannelSuccessEvent(SubCategoryChannelModel channelCategoryModel) {
            this.subCategoryChannelModel = channelCategoryModel;
        }

        public SubCategoryChannelModel getubCategoryChannelModel() {
            return subCategoryChannelModel;
        }
    }

    public class SubCategoryChannelErrorEvent implements BaseEvent {
    }

    public class SubCategoryChannelEmtpyEvent implements BaseEvent {
    }

    /**
     * Carries the subcategory model, which is posted only when its list has at least one entry.
     */
    public class SubcategorySuccessEvent implements BaseEvent {

        private SubCategoryModel subcategoryModel;

        public SubcategorySuccessEvent(SubCategoryModel subcategoryModel) {
            this.subcategoryModel = subcategoryModel;
        }

        public SubCategoryModel getSubcategoryModel() {
            return subcategoryModel;
        }
    }

    public class SubcategoryErrorEvent implements BaseEvent {
    }

    public class SubcategoryEmptyEvent implements BaseEvent {
    }

}
