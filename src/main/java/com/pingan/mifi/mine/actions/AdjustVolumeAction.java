/*
 * Carries the volume reply that adjustVolume dispatches for kind 105; getData yields the server
 * model, or null after failure or error.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.AdjustVolumeModel;

public class AdjustVolumeAction extends BaseAction {
    private AdjustVolumeModel model;

    public AdjustVolumeAction(AdjustVolumeModel model) {
        this.model = model;
    }

    @Override
    public AdjustVolumeModel getData() {
        return model;
    }
}
