/*
 * Carries the queried frequency result, typed as an AdjustFrequencyModel, so getData returns that
 * model to the handler of the query.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.AdjustFrequencyModel;

public class QueryFrequencyAction extends BaseAction {

    private AdjustFrequencyModel model;

    public QueryFrequencyAction(AdjustFrequencyModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AdjustFrequencyModel getData() {
        return model;
    }
}
