/*
 * Response for the policy query, with a data block of policy number, name, address and mobile;
 * FourLeafAwardQueryStore forwards it only for code 200.
 */
package com.pingan.mifi.redpacket.model;

import com.pingan.mifi.base.MyBaseModel;

import java.io.Serializable;

public class FourLeafAwardQueryModel extends MyBaseModel {

    //返回值
    //policyNum":"","name":"","address":""
    public AwardAuth data;

    public class AwardAuth implements Serializable {
        public String policyNum;

        public String name;

        public String address;

        /**
         * 手机号码
         */
        public String mobile;
    }

}
