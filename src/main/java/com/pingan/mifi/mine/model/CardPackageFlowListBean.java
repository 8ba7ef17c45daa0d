/*
 * Request body of getCardPackageFlowList, holding card number and mac.
 */
package com.pingan.mifi.mine.model;

public class CardPackageFlowListBean {

    /**
     * 卡流量
     */
    public String cardNum;
    /**
     * mac地址
     */
    public String mac;
}
