/*
 * Carries the award-confirmation reply as a base model; getData returns null when the request
 * failed or threw.
 */
package com.pingan.mifi.redpacket.actions;

import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.base.flux.base.BaseAction;

public class FourLeafAwardConfirmAction extends BaseAction {
    private MyBaseModel model;

    public FourLeafAwardConfirmAction(MyBaseModel model) {
        this.model = model;
    }

    @Override
    public MyBaseModel getData() {
        return model;
    }
}
