/*
 * Carries one WXPayQueryResultModel given to the constructor and returns that same reference from
 * getData, typed as WXPayQueryResultModel.
 */
package com.pingan.mifi.mifi.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.mifi.model.WXPayQueryResultModel;

public class WXPayQueryResultAction extends BaseAction {

    private WXPayQueryResultModel model;

    public WXPayQueryResultAction(WXPayQueryResultModel model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public WXPayQueryResultModel getData() {
        return model;
    }
}
