/*
 * Carries one CheckUserBuyAuthorityModel given to the constructor and returns that same reference
 * from getData, typed as CheckUserBuyAuthorityModel, for the package case.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.CheckUserBuyAuthorityModel;

public class CheckUserBuyAuthorityForPackageAction extends BaseAction {

    private CheckUserBuyAuthorityModel model;

    public CheckUserBuyAuthorityForPackageAction(CheckUserBuyAuthorityModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public CheckUserBuyAuthorityModel getData() {
        return model;
    }
}
