/*
 * Carries a SubCategoryChannelModel as a BaseAction payload; getData returns the reference stored
 * by the constructor, typed as SubCategoryChannelModel.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.SubCategoryChannelModel;

public class SubCategoryChannelAction extends BaseAction {
    private SubCategoryChannelModel model;

    public SubCategoryChannelAction(SubCategoryChannelModel model) {
        this.model = model;
    }

    @Override
    public SubCategoryChannelModel getData() {
        return model;
    }
}
