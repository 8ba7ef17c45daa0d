package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

import java.io.Serializable;

/**
 * ssid appears both here and inside flowCardPackage.
 */
public class FlowExchangeModel extends MyBaseModel {
	public String ssid;// mifi ssid码
	public FlowCardPackage flowCardPackage;

	public class FlowCardPackage implements Serializable{
		public String money;// 充值额度 单位元
		public String validateStyle;//有效期类型
		public String id;//包id
		public String validTime; //生效时间
		public String name; //产品名称
		public String description;//描述
		public String flow; //流量单位
		public String ssid;//mifi ssid码
		public String invalidTime;//失效时间
		public String gmac; //网关mac
		/**
		 * Compared as a string, so "0" means unlimited, while "" or null is not the same.
		 */
		public String monthFlow;//月可用流量，0为不限制
		public String utime;//更新时间
		public String cardNum;//充值卡账号
		/**
		 * The value is the text "true" or "false", not a JSON boolean, so parse it before
		 * branching.
		 */
		public String monthly;//true为月包，false为季包/年包
		public String period;//月包表示有效月数
	}

}
