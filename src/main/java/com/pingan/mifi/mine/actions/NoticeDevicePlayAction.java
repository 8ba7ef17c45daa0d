/*
 * Wraps a device-play notice model in a flux action, and getData returns the model passed to the
 * constructor without changing it.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.NoticeDevicePlayModel;

public class NoticeDevicePlayAction extends BaseAction {
    private NoticeDevicePlayModel model;
    public NoticeDevicePlayAction(NoticeDevicePlayModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public NoticeDevicePlayModel getData() {
        return this.model;
    }
}
