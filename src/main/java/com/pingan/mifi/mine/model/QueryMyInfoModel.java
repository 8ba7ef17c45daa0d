/*
 * Response of getQueryMyInfo: rebate total, remaining in-package flow, store URL and an inviteData
 * block with the circle's control flag, invite URL and text.
 */
package com.pingan.mifi.mine.model;

import com.pingan.mifi.base.MyBaseModel;

public class QueryMyInfoModel extends MyBaseModel {

    /**
     * 我得全部返利金额
     */
    public String allBackGold;

    /**
     * 我的套餐内部剩余流量
     */
    public String monthAllSurplusFlow;

    /**
     * 我得店铺
     */
    public String storeUrl;

    /**
     * 机友圈控制
     */
    public Data inviteData;

    public class Data{

        // 机友圈控制：1：打开，2：关闭
        public String control;
        // 机友圈邀请urlc
        public String inviteUrl;
        // 机友圈要说的话
        public String words;
    }

}
