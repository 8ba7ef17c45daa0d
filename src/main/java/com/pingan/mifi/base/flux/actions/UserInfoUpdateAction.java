/*
 * Carries user-type data, though AppStore ignores the payload and only clears its
 * need-to-complete-info flag.
 */
package com.pingan.mifi.base.flux.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.home.model.UserTypeBean;

/**
 * 用户信息更新Action
 */
public class UserInfoUpdateAction extends BaseAction {

    private UserTypeBean mData;

    public UserInfoUpdateAction(UserTypeBean data) {
        mData = data;
    }

    @Override
    public UserTypeBean getData() {
        return mData;
    }
}
