/*
 * Carries adjustFrequency's reply to stores: getData returns the server model, a code 9999 model
 * for the all-zero gateway, or null after failure.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.AdjustFrequencyModel;

public class AdjustFrequencyAction extends BaseAction {
    private AdjustFrequencyModel model;

    public AdjustFrequencyAction(AdjustFrequencyModel model) {
        this.model = model;
    }

    @Override
    public AdjustFrequencyModel getData() {
        return model;
    }
}
