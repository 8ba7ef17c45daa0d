/*
 * Action that carries a ServicePhoneModel and returns the constructor's model unchanged from
 * getData.
 */
package com.pingan.mifi.base.model;

import com.pingan.mifi.base.flux.base.BaseAction;

public class ServicePhoneAction extends BaseAction {

    private ServicePhoneModel model;

    public ServicePhoneAction(ServicePhoneModel model) {
        this.model = model;
    }

    @Override
    public ServicePhoneModel getData() {
        return model;
    }
}
