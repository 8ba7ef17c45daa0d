/*
 * An action with no payload, which AppStore answers by posting an exit event.
 */
package com.pingan.mifi.base.flux.actions;

import com.pingan.mifi.base.flux.base.BaseAction;

/**
 * 退出App Action
 */
public class ExitAppAction extends BaseAction {

    @Override
    public <T> T getData() {
        return null;
    }
}
