/*
 * Carries one BindModel given to the constructor and returns that same reference from getData,
 * typed as BindModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.BindModel;

public class BindSuccessAction extends BaseAction {

    private BindModel model;

    public BindSuccessAction(BindModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public BindModel getData() {
        return model;
    }
}
