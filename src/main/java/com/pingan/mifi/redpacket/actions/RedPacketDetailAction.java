/*
 * Carries the balance-detail reply to stores; getData returns the model unchecked on success and
 * null on failure or error.
 */
package com.pingan.mifi.redpacket.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.redpacket.model.RedPacketDetailModel;

public class RedPacketDetailAction extends BaseAction {

    private RedPacketDetailModel model;

    public RedPacketDetailAction(RedPacketDetailModel model) {
        this.model = model;
    }

    @Override
    public RedPacketDetailModel getData() {
        return model;
    }
}
