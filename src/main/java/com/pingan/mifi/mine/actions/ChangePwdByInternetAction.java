/*
 * Delivers the result of the Wi-Fi password change over the network; getData is the base model, or
 * null on failure or error.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.base.flux.base.BaseAction;

public class ChangePwdByInternetAction extends BaseAction {
    private MyBaseModel model;

    public ChangePwdByInternetAction(MyBaseModel model) {
        this.model = model;
    }

    @Override
    public MyBaseModel getData() {
        return model;
    }
}
