/*
 * Carries one FlowComboKindModel given to the constructor and returns that same reference from
 * getData, typed as FlowComboKindModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.FlowComboKindModel;

public class FlowQueryComboKindAction extends BaseAction {

    private FlowComboKindModel model;

    public FlowQueryComboKindAction(FlowComboKindModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public FlowComboKindModel getData() {
        return model;
    }
}
