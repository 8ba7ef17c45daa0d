/*
 * Carries a CategoryModel as a BaseAction payload; getData returns the same reference the
 * constructor stored, typed as CategoryModel.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.CategoryModel;

public class CategoryAction extends BaseAction {
    private CategoryModel model;

    public CategoryAction(CategoryModel model) {
        this.model = model;
    }

    @Override
    public CategoryModel getData() {
        return model;
    }
}
