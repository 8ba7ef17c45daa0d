/*
 * User-info response nested as data.userInfo, holding an encrypted key, an encrypted payload, a
 * system id and a device id as strings.
 */
package com.pingan.mifi.redpacket.model.cfb;

public class GetUserInfoBean extends CFBBaseBean {

    public Data data = new Data();

    public class Data {
        /**
         * Created eagerly like data above, so a fresh bean can be read as data.userInfo without a
         * null check.
         */
        public UserInfo userInfo = new UserInfo();

        public class UserInfo {
            /**
             * 密文报文密钥,通过公钥加密
             */
            public String rsaValue;
            /**
             * 用户信息报文,通过AES加密
             * {
             *   "phoneNo":"手机号码",
             *   "retCode:"返回码",
             *   "msg":"返回信息",
             *   ...以及其他
             * }
             */
            public String encValue;
            /**
             * 系统识别号
             */
            public String sysId;
            /**
             * 手机设备号
             */
            public String deviceId;
        }
    }
}
