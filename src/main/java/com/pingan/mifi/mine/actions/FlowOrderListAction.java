/*
 * Carries a flow-order model through the flux action system, and getData hands the stored model
 * back unchanged to the receiver.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.FlowOrderItemModel;

public class FlowOrderListAction extends BaseAction {
    private FlowOrderItemModel model;

    public FlowOrderListAction(FlowOrderItemModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public FlowOrderItemModel getData() {
        return model;
    }

}
