/*
 * Carries one DeviceStatusModel given to the constructor and returns that same reference from
 * getData, typed as DeviceStatusModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.DeviceStatusModel;

public class DeviceStatusForNetConnAction extends BaseAction {

    private DeviceStatusModel model;

    public DeviceStatusForNetConnAction(DeviceStatusModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public DeviceStatusModel getData() {
        return model;
    }
}
