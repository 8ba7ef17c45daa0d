/*
 * Carries one CheckBindModel given to the constructor and returns that same reference from
 * getData, typed as CheckBindModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.CheckBindModel;

public class CheckBindResultAction extends BaseAction {

    private CheckBindModel model;

    public CheckBindResultAction(CheckBindModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public CheckBindModel getData() {
        return model;
    }
}
