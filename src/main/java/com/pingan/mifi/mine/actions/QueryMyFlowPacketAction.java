/*
 * Wraps the model for the user's flow-packet query in an action, and getData returns it exactly as
 * it was supplied.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.QueryMyFlowPacketModel;

public class QueryMyFlowPacketAction extends BaseAction {
    private QueryMyFlowPacketModel model;

    public QueryMyFlowPacketAction(QueryMyFlowPacketModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public QueryMyFlowPacketModel getData() {
        return model;
    }
}
