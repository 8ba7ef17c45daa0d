/*
 * Wraps a FavouriteModel in a BaseAction; getData narrows the return type and hands back the
 * constructor's reference unchanged, null included.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.FavouriteModel;

/**
 * @Description: 取消收藏节目
 */

public class CancelProgramAction extends BaseAction {
    private FavouriteModel model;

    public CancelProgramAction(FavouriteModel model) {
        this.model = model;
    }

    @Override
    public FavouriteModel getData() {
        return model;
    }
}
