/*
 * Carries a DeviceStatusModel as a BaseAction payload; getData returns the reference given to the
 * constructor, typed as DeviceStatusModel.
 */
package com.pingan.mifi.music.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.music.model.DeviceStatusModel;

public class DeviceStatusAction extends BaseAction {
    private DeviceStatusModel model;

    public DeviceStatusAction(DeviceStatusModel model) {
        this.model = model;
    }

    @Override
    public DeviceStatusModel getData() {
        return model;
    }
}
