/*
 * Turns three kinds of server-response actions into UI events sent through post: a link check, a
 * device-status query and an app authorization. Each @Subscribe handler checks the action's data
 * and its string code, then posts one event. In getAppAuth, unlisted codes post nothing. The store
 * is a lazily created singleton with no cache. Its event classes are non-static inner classes, so
 * each one is bound to a store instance.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.MyBaseApplication;
import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.AppAuthResultAction;
import com.pingan.mifi.mifi.actions.CheckLinkForNetConnAction;
import com.pingan.mifi.mifi.actions.DeviceStatusForNetConnAction;
import com.pingan.mifi.mifi.model.DeviceStatusModel;
import com.pingan.relax.logic.utils.ToastUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class NetConnAuthStore extends BaseStore {

    private static NetConnAuthStore sInstance;

    private NetConnAuthStore() {
    }

    /**
     * The first call creates the instance. Every later call runs unregister() on that existing
     * instance before returning it, so callers always get the same object back.
     */
    public static NetConnAuthStore getInstance() {
        if (sInstance == null) {
            sInstance = new NetConnAuthStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    /**
     * This returns null and getCache returns null for every key, so this store keeps no cached
     * responses.
     */
    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String key) {
        return null;
    }


    //--------------------处理Action以及对应事件定义--------------------

    @Subscribe
    public void checkLinkForNetConn(CheckLinkForNetConnAction action) {
        // A null body and any code other than the string "200" both count as offline. Calling
        // equals on the literal keeps a null code from throwing.
        if (action.getData() != null
                && "200".equals(action.getData().code))
            post(new CheckLinkSuccessEvent());
        else {
            post(new CheckLinkErrorEvent());
        }
    }

    //网络不在线通知
    public class CheckLinkErrorEvent implements BaseEvent {
    }

    //网络在线通知
    public class CheckLinkSuccessEvent implements BaseEvent {
    }

    @Subscribe
    public void onQueryDeviceStutus(DeviceStatusForNetConnAction action) {
        // On success, only the inner data object is forwarded, not the whole response.
        if (action.getData() != null && "200".equals(action.getData().code)) {
            post(new DeviceStatusSuccessEvent(action.getData().data));
        } else {
            // The server's msg is shown as a toast only when a response body exists. A null body
            // still posts the error event, but without a toast.
            if (action.getData() != null) {
                ToastUtils.show(MyBaseApplication.sAppContext, action.getData().msg);
            }
            post(new DeviceStatusErrorEvent());
        }
    }

    public class DeviceStatusSuccessEvent implements BaseEvent {
        private DeviceStatusModel.DeviceStatus data;

        public DeviceStatusSuccessEvent(DeviceStatusModel.DeviceStatus data) {
            this.data = data;
        }

        public DeviceStatusModel.DeviceStatus getData() {
            return data;
        }
    }

    public class DeviceStatusErrorEvent implements BaseEvent {
    }

    @Subscribe
    public void getAppAuth(AppAuthResultAction action) {
        // A null body means there is no code to inspect, so a retry message is posted instead.
        if (action.getData() == null) {
            post(new ShowPointEvent("网络错误,请重试"));
        } else {
            // Codes are matched as strings. 200 posts the connect event with bd, 202 posts the
            // low-flow event and still passes bd, and 201, 214 and 500 each post a fixed message.
            // Any other code, including null, posts no event, so a subscriber waiting for a reply
            // hears nothing.
            String code = action.getData().code;
            if ("200".equals(code)) {
                post(new ConnectSuccessEvent(action.getData().bd));
            } else if ("201".equals(code)) {
                post(new ShowPointEvent("WiFi KEY错误，请重新输入"));
            } else if ("202".equals(code)) {
                post(new FlowEmptyEvent("流量不足", action.getData().bd));
            } else if ("214".equals(code)) {
                post(new ShowPointEvent("非法访问"));
            } else if ("500".equals(code)) {
                post(new ShowPointEvent("服务器异常"));
            }
        }
    }

    /**
     * Posted only for code 202. It pairs a fixed message with the response's bd value.
     */
    public class FlowEmptyEvent implements BaseEvent {
        private String msg;
        private String bd;

        public FlowEmptyEvent(String msg, String bd) {
            this.msg = msg;
            this.bd = bd;
        }

        public String getMsg() {
            return msg;
        }

        public String getBd() {
            return bd;
        }
    }

    public class ShowPointEvent implements BaseEvent {
        private String msg;

        public ShowPointEvent(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }

    public class ConnectSuccessEvent implements BaseEvent {
        private String bd;

        public ConnectSuccessEvent(String bd) {
            this.bd = bd;
        }

        public String getBd() {
            return bd;
        }
    }
}
