package com.pingan.mifi.redpacket.model;

public class CFBQueryUserInfoBean {

    /**
     * "userId": "账号（手机号码）",
     * "sign": "报文签名（签名算法参考以下描述）"
     */

    public String userId;
    /**
     * The sign is worked out outside this class; the bean only carries the value.
     */
    public String sign;
}
