/*
 * Flux action with no payload, so getData always returns null.
 */
package com.pingan.mifi.home.actions;

import com.pingan.mifi.base.flux.base.BaseAction;

public class AdCollapseAction extends BaseAction {

    @Override
    public <T> T getData() {
        return null;
    }
}
