/*
 * Carries one FlowPackageKindModel given to the constructor and returns that same reference from
 * getData, typed as FlowPackageKindModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.FlowPackageKindModel;

public class FlowQueryPackageKindAction extends BaseAction {

    private FlowPackageKindModel model;

    public FlowQueryPackageKindAction(FlowPackageKindModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public FlowPackageKindModel getData() {
        return model;
    }
}
