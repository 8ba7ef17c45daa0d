/*
 * Flux action carrying an open flag; HomeStore.onAdTrigger turns true into an expand event and
 * false into a collapse event.
 */
package com.pingan.mifi.home.actions;

import com.pingan.mifi.base.flux.base.BaseAction;

public class AdTriggerAction extends BaseAction {
    private boolean mIsOpen;

    public AdTriggerAction(boolean isOpen) {
        this.mIsOpen = isOpen;
    }

    @Override
    public Boolean getData() {
        return mIsOpen;
    }
}
