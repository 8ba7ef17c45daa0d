/*
 * Carries one MyBaseModel given to the constructor and returns that same reference from getData,
 * typed as MyBaseModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.base.MyBaseModel;

public class ModWifiKeySuccessAction extends BaseAction {

    private MyBaseModel model;

    public ModWifiKeySuccessAction(MyBaseModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public MyBaseModel getData() {
        return model;
    }
}
