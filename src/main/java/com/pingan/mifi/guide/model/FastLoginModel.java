/*
 * Response for the code login, whose data carries the session token, mobile number and user id;
 * both toString methods render these fields as text.
 */
package com.pingan.mifi.guide.model;

import com.pingan.mifi.base.MyBaseModel;

public class FastLoginModel extends MyBaseModel {

    public Data data;

    @Override
    public String toString() {
        // data must be non-null here, because its toString is called directly rather than through
        // string concatenation.
        return "FastLoginModel{" +
                "data=" + data.toString() +
                '}';
    }

    public class Data {
        public String token;
        public String mobile;
        public String userId;

        @Override
        public String toString() {
            return "Data{" +
                    "token='" + token + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }

    }

}
