package com.pingan.mifi.mine.model;

/**
 * queryStatus is sent as the string "1", "2" or "3", not as a number.
 */
public class FlowOrderItemBean {
    /**
     * 手机号码
     */
    public String mobile;
    /**
     * 查询状态：（ 1：临近有效、 2：失效的 、3：全部的）
     */
    public String queryStatus;
}
