/*
 * Turns a completed CategoryAction into one of three events for subscribers: a success event
 * carrying the CategoryModel, an empty event, or an error event. Callers reach it through one
 * lazily created shared instance, and it caches nothing.
 */
package com.pingan.mifi.music.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.music.actions.CategoryAction;
import com.pingan.mifi.music.model.CategoryModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class CategoryStore extends BaseStore {

    private static CategoryStore sInstance;

    /**
     * Creates the shared instance on first use; on every later call it calls unregister() on that
     * instance before returning it.
     */
    public static CategoryStore getInstance() {
        if (sInstance == null) {
            sInstance = new CategoryStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    /**
     * Both cache hooks return null, so this store keeps no cache.
     */
    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String actionName) {
        return null;
    }

    @Subscribe
    public void onCategotyResult(CategoryAction action) {
        // A missing response or a code other than "200" posts the error event. With "200", an
        // empty data list posts the empty event; data must be non-null in that case, or size()
        // throws.
        if (action.getData() != null && "200".equals(action.getData().code)) {
            if ("200".equals(action.getData().code) && action.getData().data.size() > 0) {
                post(new CategorySuccessEvent(action.getData()));
            } else {
                post(new CategoryEmptyEvent());
            }
        } else {
            post(new CategoryErrorEvent());
        }
    }

    public class CategorySuccessEvent implements BaseEvent {
        private CategoryModel categoryModel;

        public CategorySuccessEvent(CategoryModel categoryModel) {
            this.categoryModel = categoryModel;
        }

        public CategoryModel getCategoryModel() {
            return categoryModel;
        }
    }

    public class CategoryErrorEvent implements BaseEvent {

        public CategoryErrorEvent() {
        }
    }

    public class CategoryEmptyEvent implements BaseEvent {
        public CategoryEmptyEvent() {
        }
    }
}
