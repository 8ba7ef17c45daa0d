/*
 * Carries one CheckUserBuyAuthorityModel given to the constructor and returns that same reference
 * from getData, typed as CheckUserBuyAuthorityModel, for the combo case.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.CheckUserBuyAuthorityModel;

public class CheckUserBuyAuthorityForComboAction extends BaseAction {

    private CheckUserBuyAuthorityModel model;

    public CheckUserBuyAuthorityForComboAction(CheckUserBuyAuthorityModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public CheckUserBuyAuthorityModel getData() {
        return model;
    }
}
