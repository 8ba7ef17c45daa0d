/*
 * Response of getTotalPackageList: overall totals plus a PackageDetail that, unlike the month
 * model's, holds the flow figures directly instead of a PacketFlowShow list.
 */
package com.pingan.mifi.mine.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

/**
 * 查询登录用户所换绑的MIFI列表
 */
public class FlowQueryPackageListTotalModel extends MyBaseModel {

    public String allFlow; //所有用户总包

    public String allSurplusFlow;

    public PackageDetail PacketFlow;//所有流量包集合

    public List<PackageFlow> packageFlowlist;  //临近过期的流量包集合

    public class PackageDetail {

        public String id;

        public String flowPacketName;//套餐名称

        public String flowExpiryDate;////流量到期日期

        public String totalFlow;//套餐流量

        public String usedFlow;//已用流量

        public String surplusFlow;//剩余流量


    }


}
