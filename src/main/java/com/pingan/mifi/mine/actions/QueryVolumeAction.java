/*
 * Carries a volume query result, typed as an AdjustVolumeModel, so getData returns that model to
 * whoever handles the action.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.AdjustVolumeModel;

public class QueryVolumeAction extends BaseAction {

    private AdjustVolumeModel model;

    public QueryVolumeAction(AdjustVolumeModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public AdjustVolumeModel getData() {
        return model;
    }

}
