/*
 * Signals a logout with no payload, so getData always returns null.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;

public class LogoutAction extends BaseAction {

    @Override
    public <T> T getData() {
        return null;
    }

}
