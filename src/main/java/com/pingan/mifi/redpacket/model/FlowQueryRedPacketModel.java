/*
 * Response for the discount package list; every price, flow amount, period and time in each entry
 * is kept as the string the server sent.
 */
package com.pingan.mifi.redpacket.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class FlowQueryRedPacketModel extends MyBaseModel {

    /**
     * Both lists use FlowPackage. FlowQueryRedPacketStore treats the response as filled when
     * either list has an entry, so readers must check both.
     */
    public List<FlowPackage> flowPackagelist;
    public List<FlowPackage> flowPacketlist;

    //"id":"折扣券id",
    //"money":"折扣券原金额",
//    discount "折扣券类型 0:折扣券1:九折券2:八折券3:七折券4:有礼券，无代码“
    //"currentPrice":"折扣券折后价格",
    //"period":"折扣券流量有效期",
    //"flow":"折扣券流量",
    //"name":"折扣券名称",
    //"suffix":"折扣券流量名称后缀",
    //"label":"折扣券标签",
    //"validateStyle":"折扣券时效性描述",
    //"description":"折扣券描述",
    //"btime":"折扣券开始时间",
    //"etime":"折扣券结束时间",
    //"cashBackGold":"现金券返现金币",
    //"channelType":"流量包渠道类型"
    //"city": "所属城市"


    public class FlowPackage  {

        public String id;
        public String money;
        /**
         * Holds one of the type codes listed in the note above, not a rate to multiply by.
         */
        public String discount;
        public String currentPrice;
        public String period;
        public String flow;
        public String name;
        public String suffix;
        public String label;
        public String validateStyle;
        public String description;
        public String btime;
        public String etime;
        public String cashBackGold;
        public String channelType;

        public String city;

    }
}
