/*
 * Sorts the result of a delete-order-by-id request into one of three events posted through the
 * base store. Code "200" gives success, code "201" gives failure, and anything else, including
 * null data, gives error. Only the success event carries the DeleteOrderByIdModel. The store is a
 * lazily created single instance that later getInstance calls unregister before returning it.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.DeleteOrderByIdAction;
import com.pingan.mifi.mine.model.DeleteOrderByIdModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class DeleteOrderByIdStore extends BaseStore {
    private static DeleteOrderByIdStore sInstance;

    public static DeleteOrderByIdStore getInstance() {
        if (sInstance == null) {
            sInstance = new DeleteOrderByIdStore();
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
    public <T> T getCache(String cacheAction) {
        return null;
    }

    @Subscribe
    public void onDeleteOrderResult(DeleteOrderByIdAction action) {
        // Codes are compared constant-first, so a null code falls through to the error branch. For
        // example, "500" posts DeleteOrderErrorEvent and "201" posts DeleteOrderFailureEvent. The
        // action itself is assumed non-null.
        if (action.getData() != null && "200".equals(action.getData().code)) {
            post(new DeleteOrderSuccessEvent(action.getData()));
        } else if (action.getData() != null && "201".equals(action.getData().code)) {
            post(new DeleteOrderFailureEvent());
        } else {
            post(new DeleteOrderErrorEvent());
        }
    }

    public class DeleteOrderSuccessEvent implements BaseEvent {
        private DeleteOrderByIdModel deleteOrderByIdModel;

        public DeleteOrderSuccessEvent(DeleteOrderByIdModel model) {
            this.deleteOrderByIdModel = model;
        }

        public DeleteOrderByIdModel getDeleteOrderModel() {
            return deleteOrderByIdModel;
        }
    }

    public class DeleteOrderFailureEvent implements BaseEvent {
    }

    public class DeleteOrderErrorEvent implements BaseEvent {
    }
}
