package com.pingan.mifi.mifi.model;

/**
 * Each field name is sent as its JSON key exactly, including the capitals in LHprize and the
 * spelling of headlerName. effectiveType takes "1" or "2".
 */
public class FlowCreateOrderBean {
    public String productName;// 商品名称
    public String productType;//商品类型
    public String productTypeName;//支付渠道
    public String userId ;//用户ID
    public String deviceId ;// WiFi Key
    public String cardNumber;//银行卡
    public String mobile;//手机号码
    public String effectiveType;// 生效方式 1前24次0流量 2立即
    public String validPeriod;
    public String flow ;//流量大小
    public String suffix;//后缀单位
    public String totalFee;//订单支付金额
    public String signData;//API签名
    public String flowCode;
    public String appMac;
    public String LHprize;
    public String headlerName;//设备名称 (SSID)
    public String redpktAmount;// 使用红包时，输入的金额-选填
    public String channelName;//渠道标示
}
