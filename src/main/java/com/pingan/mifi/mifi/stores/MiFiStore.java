/*
 * Maps several card-related responses to UI events: app authorisation, bind check, link check and
 * the home-page user info query. Each handler branches on the string code of the response, and
 * some codes post nothing at all, so a subscriber waiting on these events may get no reply. Event
 * payloads are fixed messages, the response's bd value, or the whole response model.
 */
package com.pingan.mifi.mifi.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.AppAuthResultAction;
import com.pingan.mifi.mifi.actions.CheckBindResultAction;
import com.pingan.mifi.mifi.actions.CheckLinkResultAction;
import com.pingan.mifi.mifi.actions.QueryMyInfoActionForHome;
import com.pingan.mifi.mifi.model.CheckBindModel;
import com.pingan.mifi.mine.model.QueryMyInfoModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 章鱼卡相关Store
 */
public class MiFiStore extends BaseStore {

    private static MiFiStore sInstance;

    @Override
    protected Map<String, Long> getCacheTimeMap() {
        return null;
    }

    @Override
    public <T> T getCache(String key) {
        return null;
    }

    public static MiFiStore getInstance() {
        if (sInstance == null) {
            sInstance = new MiFiStore();
        } else {
            sInstance.unregister();
        }
        return sInstance;
    }

    @Subscribe
    public void getAppAuth(AppAuthResultAction action) {
        // A null response is reported as a network error prompt rather than through a separate
        // failure event.
        if (action.getData() == null) {
            post(new ShowPointEvent("网络错误,请重试"));
        } else {
            String code = action.getData().code;
            // Codes "200" and "202" both carry the response's bd onward; "201", "214" and "500"
            // become fixed prompt messages; any other code, such as "203", falls through with no
            // event.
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

    @Subscribe
    public void getCheckBind(CheckBindResultAction action) {
        // A null response is reported with the code "500", so subscribers of CheckBindFailureEvent
        // cannot tell it from a real "500" reply.
        if (action.getData() == null || "214".equals(action.getData().code) || "500".equals(action.getData().code) || "9999".equals(action.getData().code)) {
            post(new CheckBindFailureEvent(action.getData() == null ? "500" : action.getData().code));
        } else if ("209".equals(action.getData().code) || "210".equals(action.getData().code)) {
            post(new CheckBindResultEvent(action.getData()));
        }
    }

    @Subscribe
    public void getCheckLink(CheckLinkResultAction action) {
        // On success the code passed on is empty; on failure it is the response code, or empty
        // when the response is null.
        if (action.getData() != null && "200".equals(action.getData().code)) {
            post(new CheckLinkResultEvent(true, ""));
        } else {
            post(new CheckLinkResultEvent(false, action.getData() == null ? "" : action.getData().code));
        }
    }

    @Subscribe
    public void onQueryMyInfoAction(QueryMyInfoActionForHome action) {
        // Only a non-null response with code "200" succeeds; the success event carries the entire
        // model.
        if (action.getData() != null && "200".equals(action.getData().code)) {
            //返回明细信息
            post(new QueryMyInfoSuccessEvent(action.getData()));
        } else {
            post(new QueryMyInfoFailureEvent());
        }
    }

    /**
     * Carries a ready-made user prompt built by getAppAuth.
     */
    public class ShowPointEvent implements BaseEvent {
        private String msg;

        public ShowPointEvent(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Built only for code "202", pairing its fixed message with the response's bd.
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

    /**
     * Holds the bd value from a "200" authorisation response.
     */
    public class ConnectSuccessEvent implements BaseEvent {
        private String bd;

        public ConnectSuccessEvent(String bd) {
            this.bd = bd;
        }

        public String getBd() {
            return bd;
        }
    }

    public class CheckBindResultEvent implements BaseEvent {
        private CheckBindModel model;

        public CheckBindResultEvent(CheckBindModel data) {
            this.model = data;
        }

        public CheckBindModel getModel() {
            return model;
        }
    }

    public class CheckBindFailureEvent implements BaseEvent {
        private String code;

        public CheckBindFailureEvent(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * The code field is empty whenever isLinked is true.
     */
    public class CheckLinkResultEvent implements BaseEvent {
        private boolean isLinked;
        private String code;

        public CheckLinkResultEvent(boolean isLinked, String code) {
            this.isLinked = isLinked;
            this.code = code;
        }

        public boolean isLinked() {
            return isLinked;
        }

        public String getCode() {
            return code;
        }
    }

    public class QueryMyInfoSuccessEvent implements BaseEvent {
        private final QueryMyInfoModel model;

        public QueryMyInfoSuccessEvent(QueryMyInfoModel model) {
            this.model = model;
        }

        public QueryMyInfoModel getModel() {
            return model;
        }
    }

    public class QueryMyInfoFailureEvent implements BaseEvent {
    }
}
