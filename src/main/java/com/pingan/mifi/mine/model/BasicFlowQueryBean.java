package com.pingan.mifi.mine.model;

/**
 * 查询登录用户所换绑的MIFI列表
 */
public class BasicFlowQueryBean {
    /**
     * 终端用户id
     */
    public String userid;
}
