/*
 * Carries the third-party banner reply through the Dispatcher; getData returns the model as
 * received, or null when the request failed or threw.
 */
package com.pingan.mifi.redpacket.actions;

import com.pingan.mifi.base.flux.base.BaseAction;
import com.pingan.mifi.redpacket.model.RedPacket3rdProductBannerModel;

public class RedPacket3rdProductBannerAction extends BaseAction {

    private RedPacket3rdProductBannerModel model;

    public RedPacket3rdProductBannerAction(RedPacket3rdProductBannerModel model) {
        this.model = model;
    }

    @Override
    public RedPacket3rdProductBannerModel getData() {
        return model;
    }
}
