/*
 * Wraps a MyFavouriteModel in a BaseAction; getData returns the reference stored by the
 * constructor, typed as MyFavouriteModel, without copying it.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.MyFavouriteModel;

/**
 * @Description: 更新我喜欢信息
 */

public class MyFavouriteAction extends BaseAction {
    private MyFavouriteModel model;

    public MyFavouriteAction(MyFavouriteModel model) {
        this.model = model;
    }

    @Override
    public MyFavouriteModel getData() {
        return model;
    }
}
