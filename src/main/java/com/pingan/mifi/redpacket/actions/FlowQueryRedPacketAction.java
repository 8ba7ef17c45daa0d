/*
 * Carries the flow-package list to stores; getData returns null whenever the request failed or the
 * reply code was not "200".
 */
package com.pingan.mifi.redpacket.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.redpacket.model.FlowQueryRedPacketModel;

public class FlowQueryRedPacketAction extends BaseAction {

    private FlowQueryRedPacketModel model;

    public FlowQueryRedPacketAction(FlowQueryRedPacketModel model) {
        this.model = model;
    }

    @Override
    public FlowQueryRedPacketModel getData() {
        return model;
    }
}
