/*
 * Response of getMonthPackageList: current-month totals as strings, the month's PackageDetail with
 * its PacketFlowShow entries, and lists of packages.
 */
package com.pingan.mifi.mine.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

/**
 * 查询登录用户所换绑的MIFI列表
 */
public class FlowQueryPackageListMonthModel extends MyBaseModel {

    public String monthAllFlow; //当月用户总包

    public String monthAllSurplusFlow;

    public PackageDetail PacketFlow;//当月流量包集合

    public List<PackageFlow> packageFlowlist;  //临近过期的流量包集合

    /**
     * Kept alongside packageFlowlist and shares its element type, the top-level PackageFlow with
     * isInvalid and disTotalFlow.
     */
    public List<PackageFlow> unusedpfvList; //兼容性暂时不删除

    public class PackageDetail {
        public String id;

        public String flowPacketName;//套餐名称

        public String flowExpiryDate;////流量到期日期

        public List<PacketFlowShow> packetList;



        public class PacketFlowShow{
            public String type;//流量包名称   1:当前月剩余流量  2:即将过期的流量包(1个月)  3:已失效的流量包  4：已激活

            public String totalFlow;//套餐流量

            public String usedFlow;//已用流量

            public String surplusFlow;//剩余流量
        }

    }


}
