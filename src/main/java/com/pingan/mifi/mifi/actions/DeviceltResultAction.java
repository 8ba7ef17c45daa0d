/*
 * Carries one DeviceltModel given to the constructor and returns that same reference from getData,
 * typed as DeviceltModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.DeviceltModel;

public class DeviceltResultAction extends BaseAction {

    private DeviceltModel model;

    public DeviceltResultAction(DeviceltModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public DeviceltModel getData() {
        return model;
    }
}
