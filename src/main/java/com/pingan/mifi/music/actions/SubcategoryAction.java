/*
 * Wraps a SubCategoryModel in a BaseAction; getData returns the constructor's reference unchanged,
 * typed as SubCategoryModel.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.SubCategoryModel;

public class SubcategoryAction extends BaseAction {
    private SubCategoryModel model;

    public SubcategoryAction(SubCategoryModel model) {
        this.model = model;
    }

    @Override
    public SubCategoryModel getData() {
        return model;
    }
}
