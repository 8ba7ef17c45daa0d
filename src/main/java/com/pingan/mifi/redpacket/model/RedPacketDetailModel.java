/*
 * Response for the red packet detail call: a list of entries, each with amounts, dates and a
 * source as strings.
 */
package com.pingan.mifi.redpacket.model;

import com.pingan.mifi.base.MyBaseModel;

import java.util.List;

public class RedPacketDetailModel extends MyBaseModel {

    public class PacketDetail {

        public String validdata;
        public String amount;
        public String usedamount;
        public String useddata;
        public String source;
    }

    List<PacketDetail> data;

    /**
     * Returns the stored list itself, not a copy, and null if it was never set.
     */
    public List<PacketDetail> getData() {
        return data;
    }
}
