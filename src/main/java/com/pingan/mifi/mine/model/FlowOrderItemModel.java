/*
 * Response of getFlowOrderItems: a list of FlowOrderItem orders, exposed both as the public data
 * field and through getData.
 */
package com.pingan.mifi.mine.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class FlowOrderItemModel extends MyBaseModel {

    public List<FlowOrderItem> data;

    /**
     * Returns the field itself rather than a copy, so a caller that changes the list changes the
     * model; it is null when data was never set.
     */
    public List<FlowOrderItem> getData() {
        return data;
    }

    /**
     * Holds one order. Most values are strings, but flow is an Integer and so may be null.
     * productType, orderStatus and effectiveType carry the codes listed on each field, for example
     * productType 5 for a card flow package or orderStatus 2 for an order still in progress.
     */
    public class FlowOrderItem{
        /**
         * 订单流水号
         */
        public String id;
        /**
         * 产品名称
         */
        public String productName;
        /**
         * 产品描述
         */
        public String suffix;
        /**
         * 产品价格
         */
        public String money;
        /**
         * 订单生成时间
         */
        public String orderNum;
        /**
         * 生效日期
         */
        public String effectiveDate;
        /**
         * 失效时间
         */
        public String expiryDate;
        /**
         * 商品大小
         */
        public Integer flow;
        /**
         * 热点MAC地址
         */
        public String mac;
        /**
         * 无线头像
         */
        public String headlerName;
        /**
         * 产品ID flow_simple_package
         */
        public String productId;
        /**
         * 产品类型 1:调频 2:调音 3:简单流量包 5:卡流量包
         */
        public String productType;
        /**
         * 产品类型名称
         */
        public String productTypeName;
        /**
         * 充值流量码
         */
        public String flowCode;
        /**
         * 订单地状态 1：完成2：处理中
         */
        public String orderStatus;
        /**
         * 流量包有效期1：月2：固定日期3：额外增加
         */
        public String effectiveType;
        /**
         * 调频/调音用于头像显示
         */
        public String h5Image;
    }

}
