/*
 * Carries a MusicProgramModel as a BaseAction payload; getData returns the constructor's reference
 * unchanged, typed as MusicProgramModel.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.MusicProgramModel;

public class MusicProgramAction extends BaseAction {
    private MusicProgramModel model;

    public MusicProgramAction(MusicProgramModel model) {
        this.model = model;
    }

    @Override
    public MusicProgramModel getData() {
        return model;
    }
}
