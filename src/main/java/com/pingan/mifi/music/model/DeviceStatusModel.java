/*
 * Extends MyBaseModel with one DeviceStatus, whose kind, source, programid, sourcevalue, action
 * and num are all public strings.
 */
package com.pingan.mifi.music.model;

import com.pingan.mifi.base.MyBaseModel;

public class DeviceStatusModel extends MyBaseModel {
    public DeviceStatus deviceStatus;

    public class DeviceStatus {
        public String kind;
        public String source;
        public String programid;
        public String sourcevalue;
        public String action;
        public String num;
    }
}
