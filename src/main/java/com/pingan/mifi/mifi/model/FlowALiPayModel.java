/*
 * Response of getAliPaySign: data carries partner, orderNum, sign, spellData, totalFee, notifyUrl,
 * subject and body, all as strings, and implements Serializable.
 */
package com.pingan.mifi.mifi.model;

import com.pingan.mifi.base.MyBaseModel;

import java.io.Serializable;

public class FlowALiPayModel extends MyBaseModel {
	public AliPaySignModel data;

	public class AliPaySignModel implements Serializable {
		public String partner;// 合作商户ID
		public String orderNum;
		public String sign;// 签名字符串
		public String spellData;// 首尾无特殊字符更安全的支付请求字符串
		public String totalFee;// 商品的总金额
		public String notifyUrl;// 回调地址
		public String subject;// 商品名称
		public String body;// 商品详情
	}
}
