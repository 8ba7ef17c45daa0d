/*
 * Response for the launch-ad request: data wraps one QueryBanner named start_banner, which gives
 * the image path, name, type, jump URL and source channel of the startup ad.
 */
package com.pingan.mifi.guide.model;

import com.pingan.mifi.base.MyBaseModel;

public class QueryBannerModel extends MyBaseModel {

    public QueryBannerData data;


    public class QueryBanner {

        public String bannerName;  //                图片名称
        public String bannerType;  //                banner类型
        public String bannerUrl;  //                 跳转路径
        public String channel;  //                   渠道来源标识
        public String picturePath;        //        图片路径

    }

    public class QueryBannerData {

        public QueryBanner start_banner;//                开机广告

    }


}
