/*
 * Carries a CollectChannelListModel as a BaseAction payload; getData returns the stored reference
 * directly, so receivers share the sender's object.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.CollectChannelListModel;

public class CollectChannelListAction extends BaseAction {
    private CollectChannelListModel model;

    public CollectChannelListAction(CollectChannelListModel model) {
        this.model = model;
    }

    @Override
    public CollectChannelListModel getData() {
        return model;
    }
}
