/*
 * Carries one FlowALiPayModel given to the constructor and returns that same reference from
 * getData, typed as FlowALiPayModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.FlowALiPayModel;

public class FlowAliPayResultAction extends BaseAction {

    private FlowALiPayModel model;

    public FlowAliPayResultAction(FlowALiPayModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public FlowALiPayModel getData() {
        return model;
    }
}
