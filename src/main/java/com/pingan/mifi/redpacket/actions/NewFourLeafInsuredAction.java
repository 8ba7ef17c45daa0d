/*
 * Carries the insured-info reply as a base model through the Dispatcher; a null from getData marks
 * a failed request.
 */
package com.pingan.mifi.redpacket.actions;

import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.base.flux.base.BaseAction;

public class NewFourLeafInsuredAction extends BaseAction {
    private MyBaseModel model;

    public NewFourLeafInsuredAction(MyBaseModel model) {
        this.model = model;
    }

    @Override
    public MyBaseModel getData() {
        return model;
    }
}
