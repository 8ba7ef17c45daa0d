/*
 * Wraps the flow model of a single device in a flux action, and getData returns the model stored
 * by the constructor.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.SingleMifiFlowModel;

public class SingleMifiFlowAction extends BaseAction {

    private SingleMifiFlowModel model;

    public SingleMifiFlowAction(SingleMifiFlowModel model) {
       this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SingleMifiFlowModel getData() {
        return model;
    }
}
