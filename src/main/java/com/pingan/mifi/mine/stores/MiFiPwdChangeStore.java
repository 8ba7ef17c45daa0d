/*
 * Maps two WiFi key change outcomes onto one success and failure event pair. An internet change
 * succeeds only when a reply exists with code "200". Any ModWifiKeySuccessAction counts as success
 * with no checks. A single shared instance is kept in sInstance.
 */
package com.pingan.mifi.mine.stores;

import com.pingan.mifi.base.flux.base.BaseEvent;
import com.pingan.mifi.base.flux.base.BaseStore;
import com.pingan.mifi.mifi.actions.ModWifiKeySuccessAction;
import com.pingan.mifi.mine.actions.ChangePwdByInternetAction;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 修改WiFi KEY：公网修改（服务器 "200" 为成功）与连着设备时的设备端修改，结果都转成同一组事件。
 */
public class MiFiPwdChangeStore extends BaseStore {
    private static MiFiPwdChangeStore sInstance;

    public static MiFiPwdChangeStore getInstance() {
        if (sInstance == null) {
            sInstance = new MiFiPwdChangeStore();
        } else {
            // A second call creates no new store: it calls unregister on the existing one and
            // returns it, leaving registration to the caller.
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
    public void onChangePwdByInternet(ChangePwdByInternetAction action) {
        // A null reply and a null code both end in failure; the literal-first equals keeps a null
        // code from throwing.
        if (action.getData() != null && "200".equals(action.getData().code)) {
            post(new ChangePwdSuccessEvent());
        } else {
            post(new ChangePwdFailureEvent());
        }
    }

    /**
     * 设备端修改：收到该 action 即表示成功。
     */
    @Subscribe
    public void onModWifiKeySuccess(ModWifiKeySuccessAction action) {
        post(new ChangePwdSuccessEvent());
    }

    public class ChangePwdSuccessEvent implements BaseEvent {
    }                  //修改WiFi KEY 成功

    public class ChangePwdFailureEvent implements BaseEvent {
    }                  //修改WiFi KEY 失败
}
