/*
 * Payload-free signal dispatched when the verification code request succeeds; getData always
 * returns null.
 */
package com.pingan.mifi.guide.actions;

import com.pingan.mifi.base.flux.base.BaseAction;

/**
 * 快捷登录验证码发送成功
 */
public class FastLoginCodeSuccessAction extends BaseAction {

    @Override
    public <T> T getData() {
        return null;
    }
}
