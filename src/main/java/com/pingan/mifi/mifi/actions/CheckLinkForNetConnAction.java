/*
 * Carries one CheckLinkModel given to the constructor and returns that same reference from
 * getData, typed as CheckLinkModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.CheckLinkModel;

public class CheckLinkForNetConnAction extends BaseAction {

    private CheckLinkModel model;

    public CheckLinkForNetConnAction(CheckLinkModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public CheckLinkModel getData() {
        return model;
    }
}
