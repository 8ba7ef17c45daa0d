/*
 * Package-list response with a current-month PackageDetail in PacketFlow and packages of other
 * months in packageFlowlist. That list holds the top-level PackageFlow type, while PacketFlowShow
 * is nested inside PackageDetail.
 */
package com.pingan.mifi.mine.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

/**
 * 查询登录用户所换绑的MIFI列表
 */
public class FlowQueryPackageListModel extends MyBaseModel {



    public PackageDetail PacketFlow;//当月流量包集合

    public List<PackageFlow> packageFlowlist;  //非当前月份的流量包集合

    public class PackageDetail {
        public String id;

        public String flowPacketName;//套餐名称

        public List<PacketFlowShow> packetList;



        public class PacketFlowShow{
            public String type;//流量包名称   1:当前月剩余流量  2:即将过期的流量包(1个月)  3:已失效的流量包  4：已激活

            public String totalFlow;//套餐流量

            public String usedFlow;//已用流量

            public String surplusFlow;//剩余流量
        }

    }


}
