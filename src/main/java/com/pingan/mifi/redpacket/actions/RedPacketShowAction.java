/*
 * Carries the red-packet display list through the Dispatcher; getData returns null when the
 * request failed, and otherwise the reply model.
 */
package com.pingan.mifi.redpacket.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.redpacket.model.RedPacketShowModel;

public class RedPacketShowAction extends BaseAction {

    private RedPacketShowModel model;

    public RedPacketShowAction(RedPacketShowModel model) {
        this.model = model;
    }

    @Override
    public RedPacketShowModel getData() {
        return model;
    }
}
