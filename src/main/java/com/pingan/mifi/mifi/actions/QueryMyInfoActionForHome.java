/*
 * Carries one QueryMyInfoModel given to the constructor and returns that same reference from
 * getData, typed as QueryMyInfoModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mine.model.QueryMyInfoModel;

public class QueryMyInfoActionForHome extends BaseAction {

    private QueryMyInfoModel model;

    public QueryMyInfoActionForHome(QueryMyInfoModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public QueryMyInfoModel getData() {
        return model;
    }
}
