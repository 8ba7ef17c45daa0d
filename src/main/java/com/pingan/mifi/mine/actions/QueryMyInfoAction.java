/*
 * Carries the user-info query result, held in a final field, so the payload cannot be swapped
 * after construction.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.QueryMyInfoModel;

public class QueryMyInfoAction extends BaseAction {

    private final QueryMyInfoModel model;

    public QueryMyInfoAction(QueryMyInfoModel model) {
        this.model = model;
    }


    @Override
    public QueryMyInfoModel getData() {
        return model;
    }
}
