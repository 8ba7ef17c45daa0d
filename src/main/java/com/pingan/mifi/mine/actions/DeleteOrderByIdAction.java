/*
 * Carries the delete result with the caller's list position already set on it; getData is null
 * when the deletion request failed.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.DeleteOrderByIdModel;

public class DeleteOrderByIdAction extends BaseAction {

    private DeleteOrderByIdModel model;

    public DeleteOrderByIdAction(DeleteOrderByIdModel model) {
        this.model = model;
    }

    @Override
    public DeleteOrderByIdModel getData() {
        return model;
    }
}
