/*
 * Carries one SingleFlowPackageModel given to the constructor and returns that same reference from
 * getData, typed as SingleFlowPackageModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.SingleFlowPackageModel;

public class SingleFlowPackageAction extends BaseAction {

    private SingleFlowPackageModel model;

    public SingleFlowPackageAction(SingleFlowPackageModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SingleFlowPackageModel getData() {
        return model;
    }
}
