/*
 * Prepares flow combo listings and purchase-permission results for the UI. The listing handler
 * drops kinds with no packages, stamps every remaining package with the response's ssid, gmac and
 * product type "T", marks one package as pre-selected and posts the list; missing or empty data
 * posts a failure or empty event. The permission handler either posts the model or shows a toast
 * with the server message.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.CheckUserBuyAuthorityForComboAction;
import com.pingan.mifi.mifi.actions.FlowQueryComboKindAction;
import com.pingan.mifi.mifi.model.CheckUserBuyAuthorityModel;
import com.pingan.mifi.mifi.model.FlowComboKindModel;
import com.pingan.mifi.mifi.model.FlowPackage;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 流量套餐store
 */
public class FlowQueryComboStore extends BaseStore {

    private static FlowQueryComboStore sInstance;

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String key) {
        return null;
    }

    public static FlowQueryComboStore getInstance() {
        if (sInstance == null) {
            sInstance = new FlowQueryComboStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Subscribe
    public void onFlowQueryPackageKindListResult(FlowQueryComboKindAction action) {
        // A null response means the request failed; a non-null response with a null or empty list
        // is treated as empty, not as failure.
        if (action.getData() != null) {
            if (action.getData().data == null || action.getData().data.size() == 0) {
                post(new FlowQueryPackageKindEmptyEvent());
            } else {
                List<FlowComboKindModel.FlowKind> data = action.getData().data;

                /**
                 * 去除空 流量包数据
                 */
                List<FlowComboKindModel.FlowKind> newData = new ArrayList<>();
                for (FlowComboKindModel.FlowKind flowKind : data) {
                    //判断子类下是否有数据
                    if (flowKind.flowPacketList != null && flowKind.flowPacketList.size() != 0) {
                        newData.add(flowKind);
                    }
                }
                // Even a non-empty response can end up here as empty: for example three kinds
                // whose package lists are all null or empty leave newData empty and post the empty
                // event.
                if (newData.size() != 0) {
                    //请求成功，获得数据，并且数据不为空,初始化GMAC,SSID
                    for (FlowComboKindModel.FlowKind flowKind : newData) {
                        // Every package of every kept kind is stamped, so each item carries its
                        // own ssid and gmac without going back to the response.
                        for (FlowPackage flowPackage : flowKind.flowPacketList) {
                            flowPackage.ssid = action.getData().ssid;
                            flowPackage.gmac = action.getData().gmac;
                            //添加产品类型 T套餐 D天包
                            flowPackage.productType = "T";
                        }
                    }
                    //默认选中一个
                    newData.get(0).flowPacketList.get(0).isClicked = true;
                    // The posted list is newData, whose first kind's first package was just marked
                    // clicked; since only kinds with packages were kept, that package exists. If
                    // response kind 0 was empty, the mark lands on response kind 1's first
                    // package.
                    post(new FlowQueryPackageKindSuccessEvent(newData));
                } else {
                    post(new FlowQueryPackageKindEmptyEvent());
                }
            }
        } else {
            //请求错误
            post(new FlowQueryPackageFailureEvent());
        }
    }

    @Subscribe
    public void onCheckUserBuyAuthorityForPackage(CheckUserBuyAuthorityForComboAction action) {
        // Codes "200", "210" and "300" pass; any other code, e.g. "209", only shows the server's
        // msg as a toast and posts no event.
        if (!(action.getData().code.equals("200") || action.getData().code.equals("210") || action.getData().code.equals("300"))) {
            ToastUtils.show(MyBaseApplication.sAppContext, action.getData().msg);
        } else {
            post(new CheckForComboOKEvent(action.getData()));
        }
    }

    public class FlowQueryPackageKindSuccessEvent implements BaseEvent {
        private List<FlowComboKindModel.FlowKind> data;

        public FlowQueryPackageKindSuccessEvent(List<FlowComboKindModel.FlowKind> data) {
            this.data = data;
        }

        public List<FlowComboKindModel.FlowKind> getData() {
            return data;
        }
    }

    public class CheckForComboOKEvent implements BaseEvent {
        private CheckUserBuyAuthorityModel model;

        public CheckForComboOKEvent(CheckUserBuyAuthorityModel data) {
            this.model = data;
        }

        public CheckUserBuyAuthorityModel getModel() {
            return model;
        }
    }

    public class FlowQueryPackageKindEmptyEvent implements BaseEvent {

    }

    public class FlowQueryPackageFailureEvent implements BaseEvent {

    }
}
