/*
 * Marker action dispatched after a password change succeeds; it carries no data.
 */
package com.pingan.mifi.account.actions;

import com.pingan.mifi.base.flux.base.BaseAction;

public class ChangePasswordSuccessAction extends BaseAction {
    @Override
    public <T> T getData() {
        return null;
    }
}
