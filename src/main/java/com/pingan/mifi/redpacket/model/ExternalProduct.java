package com.pingan.mifi.redpacket.model;

import java.io.Serializable;

/**
 * 第三方产品类
 */

public class ExternalProduct implements Serializable {

    //        "id": "第三方产品（id）",
//                "name": "第三方产品（名称）",
//                "price": "第三方产品（价格）",
//                "currentPrice": "第三方产品（折扣价）",
//                "imageUrl": "第三方产品（图片）",
//                "introductionUrl": "第三方产品（产品介绍）",
//                "externalUrl": "第三方产品（第三方页面）",
    public String id;
    public String name;
    /**
     * Prices and amounts are kept as the strings received. Parse them before doing any arithmetic
     * or comparison.
     */
    public String price;
    public String currentPrice;
    public String imageUrl;
    public String introductionUrl;
    public String externalUrl;
    public String cashBackGold;
    //          "cashRedPacket": "现金红包",
    public String cashRedPacket;

    /**
     * orderNum is a string, so sorting on it directly compares text: "10" sorts before "9".
     */
    public String orderNum;

    //  "realMoney": "真实价格(省多少钱)",
    public String realMoney;
    //    "realUseRedpacketMoney": "可使用红包金额"
    public String realUseRedpacketMoney;

//    {
//        "id":"第三方产品（id）"
//        "name": "第三方产品（名称）"
//        "num": "3"
//        "reName": "免流量"
//        "price": "第三方产品（价格）"
//        "currentPrice": "第三方产品（折扣价）"
//        "imageUrl": "第三方产品（图片）"
//        "introductionUrl": "第三方产品（产品介绍）"
//        "externalUrl": "第三方产品（第三方页面）"
//        "h5Image": "产品详情页面标题图（map懂得）"
//        "bannerImgUrl": "banner图链接"
//        "homeImgUrl": "banner备份"
//        "cashBackGold": "金币数量"
//        "productId": "产品类型id"
//              "cashRedPacket": "现金红包",
//           "orderNum":"排序"
//    }

    public String reName;
    public String h5Image;
    public String bannerImgUrl;
    public String homeImgUrl;
    public String productId;

    /**
     * This is a non-static inner class, so serializing it also writes its enclosing
     * ExternalProduct. Both must stay Serializable.
     */
    public class ProductCategory  implements Serializable {

        public String id;
        public String name;

    }

    public ProductCategory productCategory;
}
