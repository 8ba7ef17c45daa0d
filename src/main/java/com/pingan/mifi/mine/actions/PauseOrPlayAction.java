/*
 * Carries a pause-or-play model as an action payload, and getData returns the model that was
 * passed to the constructor.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.PauseOrPlayModel;

public class PauseOrPlayAction extends BaseAction {
    private PauseOrPlayModel model;
    public PauseOrPlayAction(PauseOrPlayModel model) {
        this.model = model;
    }
    @SuppressWarnings("unchecked")
    @Override
    public PauseOrPlayModel getData() {
        return model;
    }
}
