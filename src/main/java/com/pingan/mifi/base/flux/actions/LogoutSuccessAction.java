/*
 * An action with no payload, for which AppStore clears the saved login and posts a logout-success
 * event.
 */
package com.pingan.mifi.base.flux.actions;

import com.pingan.mifi.base.flux.base.BaseAction;

/**
 * Logout Success Action
 */
public class LogoutSuccessAction extends BaseAction {

    @Override
    public <T> T getData() {
        return null;
    }
}
