/*
 * Carries the result of an unbind request as a plain MyBaseModel, and getData returns that model
 * unchanged.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.base.flux.base.BaseAction;

public class UnBindAction extends BaseAction {
    private MyBaseModel model;

    public UnBindAction(MyBaseModel model){
        this.model=model;
    }

    @SuppressWarnings("unchecked")
    @Override
    public MyBaseModel getData() {
        return model;
    }
}
