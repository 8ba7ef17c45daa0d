/*
 * Wraps a CollectProgramListModel in a BaseAction; getData returns the stored reference, not a
 * copy, so later changes to the model are visible to receivers.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.CollectProgramListModel;

/**
 * @Description: 收藏节目列表更新
 */

public class CollectProgramListAction extends BaseAction {
    private CollectProgramListModel model;

    public CollectProgramListAction(CollectProgramListModel model) {
        this.model = model;
    }

    @Override
    public CollectProgramListModel getData() {
        return model;
    }
}
