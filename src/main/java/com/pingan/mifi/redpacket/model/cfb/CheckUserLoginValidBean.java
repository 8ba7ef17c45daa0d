/*
 * Login-validity response whose data block is created at construction and holds a single boolean,
 * isTimeout.
 */
package com.pingan.mifi.redpacket.model.cfb;

public class CheckUserLoginValidBean extends CFBBaseBean {

    public Data data = new Data();

    public class Data {

        /**
         * 验证用户登录时效性是否超时。
         * 0表示超时
         * 1表示未超时
         * （响应码为000000）
         */
        public boolean isTimeout;
    }
}
