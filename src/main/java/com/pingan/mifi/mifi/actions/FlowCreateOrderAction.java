/*
 * Carries one FlowCreateOrderModel given to the constructor and returns that same reference from
 * getData, typed as FlowCreateOrderModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.FlowCreateOrderModel;

public class FlowCreateOrderAction extends BaseAction {

    private FlowCreateOrderModel model;

    public FlowCreateOrderAction(FlowCreateOrderModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public FlowCreateOrderModel getData() {
        return model;
    }
}
