/*
 * Turns the discount package response into a success or empty event. It also screens the
 * buy-authority check, posting an OK event for accepted codes and showing a toast otherwise. Both
 * handlers are reached through EventBus @Subscribe and publish through the base store's post. No
 * state is kept between calls, and the cache hooks return null.
 */
package com.pingan.mifi.redpacket.stores;

import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.model.CheckUserBuyAuthorityModel;
import com.pingan.mifi.redpacket.actions.CheckUserBuyAuthorityAction;
import com.pingan.mifi.redpacket.actions.FlowQueryRedPacketAction;
import com.pingan.mifi.redpacket.model.FlowQueryRedPacketModel;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FlowQueryRedPacketStore extends BaseStore {
    private static FlowQueryRedPacketStore sInstance;

    /**
     * The first call creates the instance; each later call runs unregister on it before returning
     * it.
     */
    public static FlowQueryRedPacketStore getInstance() {
        if (sInstance == null) {
            sInstance = new FlowQueryRedPacketStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Subscribe
    public void onFlowQueryRedPacketResult(FlowQueryRedPacketAction model) {
        if (model.getData() != null) {
            if ("200".equals(model.getData().code)) {
                // && binds tighter than ||, so success needs code "200" plus at least one list
                // that is non-null and non-empty. For example, an empty flowPackagelist with two
                // items in flowPacketlist still succeeds. A "200" with both lists null or empty,
                // any other code, and a null response all post the same empty event.
                if (model.getData().flowPackagelist != null && model.getData().flowPackagelist.size() > 0 ||
                        model.getData().flowPacketlist != null && model.getData().flowPacketlist.size() > 0) {
                    post(new FlowQueryRedPacketSuccessEvent(model.getData()));
                } else {
                    post(new FlowQueryRedPacketEmptyEvent());
                }

            } else {
                post(new FlowQueryRedPacketEmptyEvent());
            }
        } else {
            post(new FlowQueryRedPacketEmptyEvent());
        }


    }


    public class FlowQueryRedPacketSuccessEvent implements BaseEvent {
        private FlowQueryRedPacketModel flowQueryRedPacketModel;

        public FlowQueryRedPacketSuccessEvent(FlowQueryRedPacketModel flowQueryRedPacketModel) {
            this.flowQueryRedPacketModel = flowQueryRedPacketModel;
        }

        public FlowQueryRedPacketModel getFlowQueryRedPacketModel() {
            return flowQueryRedPacketModel;
        }
    }


    public class FlowQueryRedPacketErrorEvent implements BaseEvent {

    }

    public class FlowQueryRedPacketEmptyEvent implements BaseEvent {

    }

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }
    /**
     * 校验是否可以购买
     * @param model
     */
    @Subscribe
    public void onCheckUserBuyAuthority(CheckUserBuyAuthorityAction model) {

        // Codes 200, 209, 210 and 300 all pass and forward the model in CheckOKEvent. Any other
        // code, such as "400", only shows the server's msg as a toast and posts no event.
        if (!model.getData().code.equals("200") &&
                !model.getData().code.equals("209") &&
                !model.getData().code.equals("210") &&
                !model.getData().code.equals("300")) {
            ToastUtils.show(MyBaseApplication.sAppContext, model.getData().msg);
        } else {
            post(new CheckOKEvent(model.getData()));
        }
    }




    public class CheckOKEvent implements BaseEvent {

        private CheckUserBuyAuthorityModel model;

        public CheckOKEvent(CheckUserBuyAuthorityModel data) {
            this.model = data;
        }

        public CheckUserBuyAuthorityModel getModel() {
            return model;
        }
    }

    @Override
    public <T> T getCache(String cacheTag) {
        return null;
    }
}
