/*
 * Response model extending MyBaseModel; its nested ServicePhone holds the phone, service time,
 * update time and weekday start and end strings.
 */
package com.pingan.mifi.base.model;

import com.pingan.mifi.base.MyBaseModel;

public class ServicePhoneModel extends MyBaseModel {

    public ServicePhone servicePhone;
    public class ServicePhone{
        public String servicePhone;
        public String serviceTime;
        public String updateTime;
        public String weekDateStart;
        public String weekDateEnd;
    }
}
