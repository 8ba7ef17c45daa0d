/*
 * Carries a successful version reply to AppStore, which reads its data field to build the upgrade
 * event.
 */
package com.pingan.mifi.base.flux.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.base.model.VersionModel;

/**
 * App更新Action
 */
public class AppUpgradeAction extends BaseAction {

    private VersionModel mData;

    public AppUpgradeAction(VersionModel data) {
        mData = data;
    }

    @Override
    public VersionModel getData() {
        return mData;
    }
}
