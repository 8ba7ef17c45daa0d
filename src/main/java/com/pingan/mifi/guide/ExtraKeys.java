package com.pingan.mifi.guide;

/**
 * 广告页面参数
 *
 */
public class ExtraKeys {
    /**
     * 广告页面地址
     */
    public final static String KEY_SPLASH_AD_BANNERURL = "adUrl";
	 /**
     * 广告页面标题
     */
    public final static String KEY_SPLASH_AD_BANNERNAME = "adName";
}
