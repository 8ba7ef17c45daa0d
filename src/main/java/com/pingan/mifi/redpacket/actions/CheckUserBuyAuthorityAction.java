/*
 * Carries the purchase-authority reply to stores, with id and possibly productType filled in by
 * ActionsCreator; getData returns that model.
 */
package com.pingan.mifi.redpacket.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.CheckUserBuyAuthorityModel;

public class CheckUserBuyAuthorityAction extends BaseAction {
    private CheckUserBuyAuthorityModel model;

    public CheckUserBuyAuthorityAction(CheckUserBuyAuthorityModel model) {
        this.model = model;
    }

    @Override
    public CheckUserBuyAuthorityModel getData() {
        return model;
    }
}
