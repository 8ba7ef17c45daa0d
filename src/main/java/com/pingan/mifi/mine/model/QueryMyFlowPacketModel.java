/*
 * Response of getMyFlowPacket: a status string and a Data holder with two QueryMyFlowPacketInfo
 * entries, one for the alive package and one for the unused one.
 */
package com.pingan.mifi.mine.model;

import com.pingan.mifi.base.MyBaseModel;

public class QueryMyFlowPacketModel extends MyBaseModel {

    public String status;

    public Data data;

    public static class Data{
        public QueryMyFlowPacketInfo alivedPakFlow;
        public QueryMyFlowPacketInfo unusedPakFlow;


        /**
         * Static nested, so it can be created without an enclosing instance. flow is an int and
         * effectiveDate and expiryDate are longs, so all three stay 0 when the response does not
         * set them.
         */
        public static class QueryMyFlowPacketInfo{

            /**
             * 流量
             */
            public int flow;

            /**
             * ssid
             */
            public String ssid;

            /**
             * 产品名称
             */
            public String productName;

            /**
             * 产品价格
             */
            public String productPrice;

            /**
             * 产品有效期 例 xx月后
             */
            public String validPeriod;

            /**
             * 产品类型 例 xx包
             */
            public String suffix;

            /**
             * 产品生效时间
             */
            public long effectiveDate;

            /**
             * 产品失效时间
             */
            public long expiryDate;

            /**
             * 产品活动期限
             */
            public String minFlow;



        }
    }

}
