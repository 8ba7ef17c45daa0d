/*
 * Prepares day-pack listings and purchase-permission results for the UI. The listing handler
 * stamps every package with the response's ssid, gmac and product type "D", marks the first
 * package of the first kind as pre-selected and posts the list; null data posts a failure event
 * and an empty list an empty event. The permission handler posts the model or shows a toast.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.CheckUserBuyAuthorityForPackageAction;
import com.pingan.mifi.mifi.actions.FlowQueryPackageKindAction;
import com.pingan.mifi.mifi.model.CheckUserBuyAuthorityModel;
import com.pingan.mifi.mifi.model.FlowPackage;
import com.pingan.mifi.mifi.model.FlowPackageKindModel;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FlowQueryPackageStore extends BaseStore {
    private static FlowQueryPackageStore sInstance;

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String key) {
        return null;
    }

    public static FlowQueryPackageStore getInstance() {
        if (sInstance == null) {
            sInstance = new FlowQueryPackageStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Subscribe
    public void onFlowQueryPackageKindListResult(FlowQueryPackageKindAction action) {
        // A null response is a failure; a response whose list is null or has no items is empty.
        if (action.getData() != null) {
            if (action.getData().data == null || action.getData().data.size() == 0) {
                post(new FlowQueryPackageKindEmptyEvent());
            } else {
                //请求成功，获得数据，并且数据不为空
                //给子项赋值 gmac，ssid
                List<FlowPackageKindModel.FlowKind> data = action.getData().data;
                // Unlike the combo store, kinds are not filtered, so the posted list is the
                // response's own list with its packages changed in place.
                for (FlowPackageKindModel.FlowKind flowKind : data) {
                    for (FlowPackage flowPackage : flowKind.flowPackage) {
                        flowPackage.ssid = action.getData().ssid;
                        flowPackage.gmac = action.getData().gmac;
                        //添加产品类型 T套餐 D天包
                        flowPackage.productType = "D";
                    }
                }
                //默认选中一个
                data.get(0).flowPackage.get(0).isClicked = true;
                // The posted list has its first kind's first package marked clicked, so the UI
                // starts with one selection.
                post(new FlowQueryPackageKindSuccessEvent(data));
            }
        } else {
            //请求错误
            post(new FlowQueryPackageFailureEvent());
        }
    }

    @Subscribe
    public void onCheckUserBuyAuthorityForPackage(CheckUserBuyAuthorityForPackageAction action) {
        // Only "200" and "209" pass; for example "210", which the combo check accepts, shows the
        // msg toast here and posts nothing.
        if (!(action.getData().code.equals("200") ||  action.getData().code.equals("209"))) {
            ToastUtils.show(MyBaseApplication.sAppContext, action.getData().msg);
        } else {
            post(new CheckForPackageOKEvent(action.getData()));
        }
    }

    public class FlowQueryPackageKindEmptyEvent implements BaseEvent {

    }

    public class FlowQueryPackageKindSuccessEvent implements BaseEvent {
        private List<FlowPackageKindModel.FlowKind> data;

        public FlowQueryPackageKindSuccessEvent(List<FlowPackageKindModel.FlowKind> data) {
            this.data = data;
        }

        public List<FlowPackageKindModel.FlowKind> getData() {
            return data;
        }
    }

    public class FlowQueryPackageFailureEvent implements BaseEvent {

    }

    public class CheckForPackageOKEvent implements BaseEvent {
        private CheckUserBuyAuthorityModel model;

        public CheckForPackageOKEvent(CheckUserBuyAuthorityModel data) {
            this.model = data;
        }

        public CheckUserBuyAuthorityModel getModel() {
            return model;
        }
    }
}
