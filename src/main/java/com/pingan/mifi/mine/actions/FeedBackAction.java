/*
 * Carries the feedback reply; ActionsCreator builds it only inside onSuccess200, passing the
 * server's model that was just toasted.
 */
package com.pingan.mifi.mine.actions;

import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.base.flux.base.BaseAction;

public class FeedBackAction extends BaseAction {
    private MyBaseModel model;

    public FeedBackAction(MyBaseModel model) {
        this.model = model;
    }

    @Override
    public MyBaseModel getData() {
        return model;
    }
}
