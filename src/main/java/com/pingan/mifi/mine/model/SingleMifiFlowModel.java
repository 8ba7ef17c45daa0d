/*
 * Response of both single-MIFI flow queries, giving two flow values as strings.
 */
package com.pingan.mifi.mine.model;

import com.pingan.mifi.base.MyBaseModel;

public class SingleMifiFlowModel extends MyBaseModel {
    /**
     * 套餐内部剩余流量
     */
    public String monthAllSurplusFlow;

    /**
     * 所买的包包剩余流量
     */
    public String monthAllFlow;
}
