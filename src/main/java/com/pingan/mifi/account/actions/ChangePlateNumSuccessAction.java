/*
 * Action dispatched after a plate number change succeeds. Because getData returns null, the new
 * number is read through getPlateNum.
 */
package com.pingan.mifi.account.actions;

import com.pingan.mifi.base.flux.base.BaseAction;

public class ChangePlateNumSuccessAction extends BaseAction {
    private String plateNum;

    public ChangePlateNumSuccessAction(String plateNum) {
        super();
        this.plateNum = plateNum;
    }

    public String getPlateNum() {
        return plateNum;
    }

    @Override
    public <T> T getData() {
        return null;
    }
}
