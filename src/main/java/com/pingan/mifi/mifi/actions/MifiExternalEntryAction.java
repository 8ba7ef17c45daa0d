/*
 * Carries one MifiExternalEntryModel given to the constructor and returns that same reference from
 * getData, typed as MifiExternalEntryModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.MifiExternalEntryModel;

public class MifiExternalEntryAction extends BaseAction {

    private MifiExternalEntryModel model;

    public MifiExternalEntryAction(MifiExternalEntryModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public MifiExternalEntryModel getData() {
        return model;
    }
}
