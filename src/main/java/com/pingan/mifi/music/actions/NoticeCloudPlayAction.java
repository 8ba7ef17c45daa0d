/*
 * Wraps a NoticeCloudPlayModel as a BaseAction payload; the constructor calls BaseAction's
 * no-argument constructor explicitly, then stores the model that getData returns.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.NoticeCloudPlayModel;

public class NoticeCloudPlayAction extends BaseAction{
    private NoticeCloudPlayModel model;

    public NoticeCloudPlayAction(NoticeCloudPlayModel model) {
        super();
        this.model = model;
    }

    @Override
    public NoticeCloudPlayModel getData() {
        return model;
    }
}
