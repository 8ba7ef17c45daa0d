/*
 * Carries one OrderDetailModel given to the constructor and returns that same reference from
 * getData, typed as OrderDetailModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.OrderDetailModel;

public class OrderDetailAction extends BaseAction {

    private OrderDetailModel model;

    public OrderDetailAction(OrderDetailModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public OrderDetailModel getData() {
        return model;
    }
}
