/*
 * Banner response: a flat list of ExternalProduct entries.
 */
package com.pingan.mifi.redpacket.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class RedPacket3rdProductBannerModel extends MyBaseModel {

    public List<ExternalProduct> externalProductList;
}
