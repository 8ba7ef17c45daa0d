/*
 * Request body holding one mac, sent by both package-list queries.
 */
package com.pingan.mifi.mine.model;

/**
 * 查询登录用户所换绑的MIFI列表
 */
public class FlowQueryPackageListBean {
    public String mac;

}
