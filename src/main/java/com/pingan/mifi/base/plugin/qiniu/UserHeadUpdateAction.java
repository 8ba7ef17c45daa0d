/*
 * Action carrying the new head image address, or an empty string when the upload failed.
 */
package com.pingan.mifi.base.plugin.qiniu;

import com.pingan.mifi.base.flux.base.BaseAction;

public class UserHeadUpdateAction extends BaseAction {

    private String mImgPath;

    public UserHeadUpdateAction(String imgPath) {
        mImgPath = imgPath;
    }

    @Override
    public String getData() {
        return mImgPath;
    }

}
