/*
 * Marker action dispatched after feedback is accepted; getData returns null.
 */
package com.pingan.mifi.account.actions;

import com.pingan.mifi.base.flux.base.BaseAction;

public class FeedbackSuccessAction extends BaseAction {

    @Override
    public <T> T getData() {
        return null;
    }
}
