/*
 * Wraps the remaining basic-package flow result from getQueryWifiFlowList; getData returns that
 * model, or null when the request failed or errored.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.BasicFlowQueryModel;

public class BasicFlowQueryAction extends BaseAction {

    private BasicFlowQueryModel model;

    public BasicFlowQueryAction(BasicFlowQueryModel model) {
        this.model = model;
    }

    @Override
    public BasicFlowQueryModel getData() {
        return model;
    }
}
