package com.pingan.mifi.mifi.model;

import java.io.Serializable;

/**
 * Every field is a String, int or boolean, so default serialization covers the whole object. Field
 * initializers run in the no-arg constructor, so a reply without label keeps "无".
 */
public class FlowPackage implements Serializable {
	public String id; // 流量包id
	public String classId; // 所属分类id
	public String name; // 流量包名称
	public String btime; // 计费开始时间
	public String etime; // 计费结束时间
	public String flow; // 流量值,单位M
	public String minFlow; // 起购流量值,单位M
	public String money; // 流量费用,单位元
	public String suffix; // 单位
	public String discount; // 当前价格 折扣
	public String validateStyle; // 有效类型 0：本月有效 1：充值之日起，价格前24个有效。
									// 流量包专有属性
	public String period; // 有效期月：period个月 流量包专有属性
	/**
	 * UI selection state that starts false; it is not meant to come from the server.
	 */
	public boolean isClicked = false;
	public String currentPrice;
	public String cashBackGold; // 返现金
	public String gmac;
	public String ssid;
	public String channelType; // 通道类型 1：魔术定投类 2：平安通道类 3：手游定投类
	public String productType;
	public String total_fee;
	public String orderNum; // 龙5支付订单
	public String body;
	public String subject;
	public String payDate;
	public String orderDate;
	public String usedDiscount;//使用优惠额度
    /**
     * Reads 0 when the key is absent, which is the case for non-annual packages.
     */
    public int monthGap;//用于节日营销，年包有值。值为多个月圆约定的意思
	public String monthPeriod;//用于节日营销，此值为年包购买时zaiyonghu1老包页面已使用时间
	public String description;//流量使用说明
	/**
	 * Defaults to false if the server doesn't send it.
	 */
	public boolean isComboNext; // 是否是流量包下一条
	public String city;
	public String label = "无";
}
