/*
 * Carries one WXPayModel given to the constructor and returns that same reference from getData,
 * typed as WXPayModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.WXPayModel;

public class WXPrepayIdAction extends BaseAction {

    private WXPayModel model;

    public WXPrepayIdAction(WXPayModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public WXPayModel getData() {
        return model;
    }
}
