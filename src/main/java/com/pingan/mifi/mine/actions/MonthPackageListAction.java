/*
 * Carries the monthly package-list model as an action payload, and the stored reference is
 * returned as it is by getData.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.FlowQueryPackageListMonthModel;

public class MonthPackageListAction extends BaseAction {
    private FlowQueryPackageListMonthModel model;
    public MonthPackageListAction(FlowQueryPackageListMonthModel model) {
        this.model = model;
    }
    /**
     * BaseAction declares a generic getData; narrowing the return type here raises an unchecked
     * warning, which the annotation silences.
     */
    @SuppressWarnings("unchecked")
    @Override
    public FlowQueryPackageListMonthModel getData() {
        return this.model;
    }
}
