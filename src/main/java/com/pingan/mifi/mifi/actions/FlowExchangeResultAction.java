/*
 * Carries one FlowExchangeModel given to the constructor and returns that same reference from
 * getData, typed as FlowExchangeModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.FlowExchangeModel;

public class FlowExchangeResultAction extends BaseAction {

    private FlowExchangeModel model;

    public FlowExchangeResultAction(FlowExchangeModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public FlowExchangeModel getData() {
        return model;
    }
}
