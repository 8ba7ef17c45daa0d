/*
 * Request body of deleteOrder, carrying order ids joined by commas.
 */
package com.pingan.mifi.mine.model;

public class FlowOrderDeleteByIdOrderBean {
    /**
     * ids（格式为 id1,id2...）
     */
    public String ids;
}
