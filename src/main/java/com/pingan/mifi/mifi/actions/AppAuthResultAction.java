/*
 * Carries one AppAuthModel given to the constructor and returns that same reference from getData,
 * typed as AppAuthModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.AppAuthModel;

public class AppAuthResultAction extends BaseAction {

    private AppAuthModel model;

    public AppAuthResultAction(AppAuthModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AppAuthModel getData() {
        return model;
    }
}
