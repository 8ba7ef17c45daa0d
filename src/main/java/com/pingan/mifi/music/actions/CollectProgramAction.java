/*
 * Wraps a FavouriteModel in a BaseAction; getData returns the constructor's reference unchanged,
 * typed as FavouriteModel.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.FavouriteModel;

public class CollectProgramAction extends BaseAction {
    private FavouriteModel model;

    public CollectProgramAction(FavouriteModel model) {
        this.model = model;
    }

    @Override
    public FavouriteModel getData() {
        return model;
    }
}
