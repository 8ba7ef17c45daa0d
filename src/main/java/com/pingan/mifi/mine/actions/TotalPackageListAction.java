/*
 * Carries the model for the total package list as an action payload, and getData returns that
 * stored reference to the handler unchanged.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.FlowQueryPackageListTotalModel;

public class TotalPackageListAction extends BaseAction {
    private FlowQueryPackageListTotalModel model;
    public TotalPackageListAction(FlowQueryPackageListTotalModel model) {
        this.model = model;
    }
    @SuppressWarnings("unchecked")
    @Override
    public FlowQueryPackageListTotalModel getData() {
        return this.model;
    }
}
