/*
 * Request body of both single-MIFI flow queries, holding only the mac.
 */
package com.pingan.mifi.mine.model;

public class SingleMifiFlowBean {
    /**
     * 查询单台mifi剩余流量
     */
    public String mac;
}
