/*
 * Completes a flow package from either of two query results, then posts it in one shared success
 * event type, or posts a failure event. Both handlers copy monthGap from the response and take
 * ssid and gmac from the first entry in AppStore's device list. They then tag productType with "D"
 * for a single package or "T" for a combo. Subscribers can tell the two cases apart only by that
 * tag.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.base.flux.stores.AppStore;
import com.pingan.mifi.mifi.actions.SingleFlowComboAction;
import com.pingan.mifi.mifi.actions.SingleFlowPackageAction;
import com.pingan.mifi.mifi.model.FlowPackage;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class SingleFlowPackageStore extends BaseStore {

    private static SingleFlowPackageStore sInstance;

    /**
     * The first call creates the instance. Each later call unregisters it before returning the
     * same object.
     */
    public static SingleFlowPackageStore getInstance() {
        if (sInstance == null) {
            sInstance = new SingleFlowPackageStore();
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
    public <T> T getCache(String key) {
        return null;
    }

    @Subscribe
    public void onSingFlowPackageResult(SingleFlowPackageAction action) {
        if (action.getData() != null && "200".equals(action.getData().code)) {
            FlowPackage fp = action.getData().flowPackage;
            fp.monthGap = action.getData().monthGap;
            // Both values come from index 0 of AppStore's device list, so at least one device must
            // be listed when a 200 response arrives. Otherwise get(0) throws.
            fp.ssid = AppStore.getInstance().getDevicesList().get(0).ssid;
            fp.gmac = AppStore.getInstance().getDevicesList().get(0).gmac;
            // "D" marks a result from SingleFlowPackageAction, while the combo handler below sets
            // "T".
            fp.productType = "D";
            post(new SingleFlowPackageSuccessEvent(fp));
        } else {
            post(new SingleFlowPackageFailureEvent());
        }
    }

    @Subscribe
    public void onSingFlowComboResult(SingleFlowComboAction action) {
        if (action.getData() != null && "200".equals(action.getData().code)) {
            // The combo response holds its package under data, not under flowPackage as in the
            // handler above. Apart from that, the steps match and only the tag differs.
            FlowPackage fp = action.getData().data;
            fp.monthGap = action.getData().monthGap;
            fp.ssid = AppStore.getInstance().getDevicesList().get(0).ssid;
            fp.gmac = AppStore.getInstance().getDevicesList().get(0).gmac;
            fp.productType = "T";
            post(new SingleFlowPackageSuccessEvent(fp));
        } else {
            post(new SingleFlowPackageFailureEvent());
        }
    }

    public class SingleFlowPackageSuccessEvent implements BaseEvent {
        private FlowPackage fp;

        public SingleFlowPackageSuccessEvent(FlowPackage fp) {
            this.fp = fp;
        }

        public FlowPackage getFp() {
            return fp;
        }
    }

    public class SingleFlowPackageFailureEvent implements BaseEvent {
    }
}
