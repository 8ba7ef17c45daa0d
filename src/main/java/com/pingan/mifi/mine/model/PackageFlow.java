package com.pingan.mifi.mine.model;

public class PackageFlow {

    public String id;
    //实例ID
    public String instanceId;
    //流量包名称
    public String name;
    //描述信息
    public String description;
    //流量总量
    public String totalFlow;
    //使用流量
    public String usedFlow;
    //剩余流量
    public String surplusFlow;
    //有效类型：1：月 ，2：固定日期 3：额外增加 4：总流量包
    public String type;
    //有效时间
    public String period;
    //激活时间
    public String startTime;
    //过期时间
    public String endTime;

    /**
     * A primitive boolean, so it reads false when nothing sets it.
     */
    public boolean isInvalid; //是否已失效

    /**
     * Kept as a string, separate from surplusFlow.
     */
    public String disTotalFlow; //即将失效剩余流量
}
