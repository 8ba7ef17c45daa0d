/*
 * Wraps the expired package list from queryExpiredPackage; getData gives the model, or null when
 * the request failed or errored.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.ExpiredPackageListModel;

public class ExpiredPackageListAction  extends BaseAction {
    private ExpiredPackageListModel model;

    public ExpiredPackageListAction(ExpiredPackageListModel model) {
        this.model=model;
    }


    @Override
    public ExpiredPackageListModel getData() {
        return model;
    }
}
