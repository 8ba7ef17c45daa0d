/*
 * Response of getCardPackageFlowList: the card package itself in flowCardPackage and its per-month
 * usage records in cardPackageDetiallist.
 */
package com.pingan.mifi.mine.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class CardPackageFlowListModel extends MyBaseModel {

    /**
     * One CardPackageDetial per usage month, each with total, used and surplus flow and a record
     * status. The list stays null unless the response sets it.
     */
    public List<CardPackageDetial> cardPackageDetiallist;
    /**
     * Card package summary with price, period, monthly flow, validity window and remaining flow.
     * Every value is a string, so amounts and dates must be parsed before any arithmetic or
     * comparison.
     */
    public FlowCardPackage flowCardPackage;

    public class FlowCardPackage {
        public String id;
        /**
         * 名字
         */
        public String name;
        /**
         * 金额
         */
        public String money;
        /**
         * 卡套餐时效
         */
        public String monthly;
        /**
         * 卡周期 月
         */
        public String period;
        /**
         * 月流量
         */

        public String flow;
        /**
         * 描述
         */
        public String description;
        /**
         * 创建时间
         */

        public String utime;
        /**
         * 卡号
         */
        public String cardNum;
        /**
         * 生效时间
         */
        public String validTime;
        /**
         * 有效期限
         */
        public String invalidTime;
        /**
         * 卡生效方式
         */
        public String validateStyle;
        /**
         * 有效期限剩余流量
         */

        public String monthFlow;
    }

    /**
     *
     * 月流量详细
     */
    public class CardPackageDetial {
        /**
         * 使用月份ID
         */
        public String id;
        /**
         * 总流量
         */

        public String totalFlow;
        /**
         * 使用月份
         */

        public String usedMonth;
        /**
         * 使用流量
         */

        public String usedFlow;
        /**
         * 剩余流量
         */

        public String surplusFlow;
        /**
         * 记录状态
         */

        public String status;
    }

}
