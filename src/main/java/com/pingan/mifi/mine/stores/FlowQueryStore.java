/*
 * Turns the two flow-package list replies into events for the page. onMonthPackageList and
 * onTotalPackageList each read the action's reply, compare its code string and post exactly one
 * event per action. Code "200" posts a success event carrying the whole reply model and a style
 * number, 1 for month and 2 for total. "201" posts PackageListEmptyEvent, and any other code or a
 * null reply posts PackageListFailureEvent. No state is kept between calls.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mine.actions.MonthPackageListAction;
import com.pingan.mifi.mine.actions.TotalPackageListAction;
import com.pingan.mifi.mine.model.FlowQueryPackageListMonthModel;
import com.pingan.mifi.mine.model.FlowQueryPackageListTotalModel;
import com.pingan.mifi.mine.model.PackageFlow;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 流量查询：当月(style 1)与总量(style 2)流量包列表。每个页面自己 new 一个实例。
 * "200" 成功，"201" 空，其余或无数据为失败。
 */
public class FlowQueryStore extends BaseStore {

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        // No cache lifetimes are defined, so nothing is kept between requests.
        return null;
    }

    @Override
    public <T> T getCache(String cacheAction) {
        // Null for every cacheAction: results reach subscribers only as posted events.
        return null;
    }

    @Subscribe
    public void onMonthPackageList(MonthPackageListAction action) {
        // A missing reply counts as failure, like an unknown code. The string literal sits on the
        // left of equals, so a null code also falls through to failure instead of throwing.
        if (action.getData() != null) {
            if ("200".equals(action.getData().code)) {
                // Style 1 tags the month reply, and the event keeps the whole model, not only its
                // list.
                post(new PackageListMonthSuccessEvent(action.getData(), 1));
            } else if ("201".equals(action.getData().code)) {
                post(new PackageListEmptyEvent());
            } else {
                post(new PackageListFailureEvent());
            }
        } else {
            post(new PackageListFailureEvent());
        }
    }

    @Subscribe
    public void onTotalPackageList(TotalPackageListAction action) {
        if (action.getData() != null) {
            if ("200".equals(action.getData().code)) {
                // Same branching as the month handler, with style 2 and the total model. The empty
                // and failure events are shared with it and carry no style, so a subscriber cannot
                // tell from them which request they answer.
                post(new PackageListTotalSuccessEvent(action.getData(), 2));
            } else if ("201".equals(action.getData().code)) {
                post(new PackageListEmptyEvent());
            } else {
                post(new PackageListFailureEvent());
            }
        } else {
            post(new PackageListFailureEvent());
        }
    }

    public class PackageListSuccessEvent implements BaseEvent {
        private List<PackageFlow> beans;
        private int style;

        public PackageListSuccessEvent(List<PackageFlow> beans, int style) {
            this.beans = beans;
            this.style = style;
        }

        public List<PackageFlow> getBeans() {
            return beans;
        }

        public int getStyle() {
            return style;
        }
    }                  //流量包列表 成功

    public class PackageListMonthSuccessEvent implements BaseEvent {
        private FlowQueryPackageListMonthModel bean;
        private int style;

        public PackageListMonthSuccessEvent(FlowQueryPackageListMonthModel bean, int style) {
            this.bean = bean;
            this.style = style;
        }

        public FlowQueryPackageListMonthModel getBean() {
            return bean;
        }

        public int getStyle() {
            return style;
        }
    }                  //当月流量包 成功

    public class PackageListTotalSuccessEvent implements BaseEvent {
        private FlowQueryPackageListTotalModel bean;
        private int style;

        public PackageListTotalSuccessEvent(FlowQueryPackageListTotalModel bean, int style) {
            this.bean = bean;
            this.style = style;
        }

        public FlowQueryPackageListTotalModel getBean() {
            return bean;
        }

        public int getStyle() {
            return style;
        }
    }                  //总流量包 成功

    public class PackageListEmptyEvent implements BaseEvent {
    }                  //流量包列表 空

    public class PackageListFailureEvent implements BaseEvent {
    }                  //流量包列表 失败
}
