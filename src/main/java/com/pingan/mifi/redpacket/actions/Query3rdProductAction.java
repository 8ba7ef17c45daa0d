/*
 * Carries the third-party product reply to stores; getData returns null when the call failed or
 * the reply code was not "200".
 */
package com.pingan.mifi.redpacket.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.redpacket.model.RedPacket3rdProductModel;

public class Query3rdProductAction extends BaseAction {

    private RedPacket3rdProductModel model;

    public Query3rdProductAction(RedPacket3rdProductModel model) {
        this.model = model;
    }

    @Override
    public RedPacket3rdProductModel getData() {
        return model;
    }
}
