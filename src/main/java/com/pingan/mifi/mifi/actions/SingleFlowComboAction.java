/*
 * Carries one SingleFlowComboModel given to the constructor and returns that same reference from
 * getData, typed as SingleFlowComboModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.SingleFlowComboModel;

public class SingleFlowComboAction extends BaseAction {

    private SingleFlowComboModel model;

    public SingleFlowComboAction(SingleFlowComboModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SingleFlowComboModel getData() {
        return model;
    }
}
