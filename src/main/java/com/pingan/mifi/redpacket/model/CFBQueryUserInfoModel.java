/*
 * Response for the cfb user check, which adds a token and a nested userInfo holding a key, a
 * payload and a system id.
 */
package com.pingan.mifi.redpacket.model;

import com.pingan.mifi.base.MyBaseModel;

public class CFBQueryUserInfoModel extends MyBaseModel {

    /**
     * token = "用于登录流程的token"
     * rsaValue= "密文报文密钥（通过公钥进行加密）"
     *encValue= "用户信息报文（明文信息通过AES密钥进行加密）"
     * sysId "系统识别号"
     */

    public String token;

    public UserInfo userInfo;


    public CFBQueryUserInfoModel() {
    }

    /**
     * Leaves userInfo null; use the two-argument form to set both fields.
     */
    public CFBQueryUserInfoModel(String token) {



        this.token = token;
    }

    public CFBQueryUserInfoModel(String token, UserInfo userInfo) {
        this.token = token;
        this.userInfo = userInfo;
    }

    public class UserInfo {

        public String rsaValue;
        public String encValue;
        public String sysId;

    }
}
