/*
 * Response of getQueryWifiFlowList: a list of WifiFlow entries, one per MIFI listed for the user,
 * each giving SSID, MAC and flow figures as strings.
 */
package com.pingan.mifi.mine.model;

import com.pingan.mifi.base.MyBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 查询登录用户所换绑的MIFI列表
 */
public class BasicFlowQueryModel extends MyBaseModel {

    /**
     * Stays null unless the response sets it, so check before iterating.
     */
    public List<WifiFlow> wifiFlowList;

    public class WifiFlow implements Serializable{
        /**
         * 设备SSID
         */
        public String ssid;
        /**
         * MAC
         */

        public String mac;

        /**
         * 本月总流量
         */
        public String totalFlow;
        /**
         * 本月使用流量
         */

        public String usedFlow;
        /**
         * 本月剩余流量
         */

        public String surplusFlow;
        /**
         * 简单流量包剩余流量
         */

        public String inactivedFlow;
        /**
         * 总流量剩余流量
         */

        public String overallSurplusFlow;
    }
}
