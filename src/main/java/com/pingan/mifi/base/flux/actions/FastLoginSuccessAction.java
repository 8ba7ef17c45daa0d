/*
 * Wraps a fast-login reply so AppStore can save its mobile, token and user id and grant the login
 * permission.
 */
package com.pingan.mifi.base.flux.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.guide.model.FastLoginModel;

public class FastLoginSuccessAction extends BaseAction {

    private FastLoginModel model;

    public FastLoginSuccessAction(FastLoginModel model) {
        this.model = model;
    }

    @Override
    public FastLoginModel getData() {
        return model;
    }
}
