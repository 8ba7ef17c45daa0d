/*
 * Wraps the CFB user-info reply for the Dispatcher; getData returns a model that carries the token
 * even after a failed request.
 */
package com.pingan.mifi.redpacket.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.redpacket.model.CFBQueryUserInfoModel;

public class CFBQueryUserInfoAction extends BaseAction {
    private CFBQueryUserInfoModel model;

    public CFBQueryUserInfoAction(CFBQueryUserInfoModel model) {
        this.model = model;
    }

    @Override
    public CFBQueryUserInfoModel getData() {
        return model;
    }
}
