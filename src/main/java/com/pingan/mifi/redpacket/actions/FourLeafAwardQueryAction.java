/*
 * Carries the award query reply to stores; getData returns null after a failure or exception, and
 * otherwise the model unchecked.
 */
package com.pingan.mifi.redpacket.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.redpacket.model.FourLeafAwardQueryModel;

public class FourLeafAwardQueryAction extends BaseAction {
    private FourLeafAwardQueryModel model;

    public FourLeafAwardQueryAction(FourLeafAwardQueryModel model) {
        this.model = model;
    }

    @Override
    public FourLeafAwardQueryModel getData() {
        return model;
    }
}
