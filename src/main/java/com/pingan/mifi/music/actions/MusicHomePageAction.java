/*
 * Wraps a MusicHomePageModel in a BaseAction; getData returns the reference stored by the
 * constructor, typed as MusicHomePageModel.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.MusicHomePageModel;

public class MusicHomePageAction extends BaseAction {
    private MusicHomePageModel model;

    public MusicHomePageAction(MusicHomePageModel model) {
        this.model = model;
    }

    @Override
    public MusicHomePageModel getData() {
        return model;
    }
}
