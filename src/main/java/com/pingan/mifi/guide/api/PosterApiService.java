/*
 * Retrofit endpoints for ad content: getPoster takes no arguments and returns the rotating banners
 * and an ad picture, and getQueryBanner fetches the launch banner for a given channel name.
 */
package com.pingan.mifi.guide.api;

import com.pingan.mifi.guide.model.PosterModel;
import com.pingan.mifi.guide.model.QueryBannerModel;
import com.pingan.relax.base.network.SimpleCall;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PosterApiService {

    /**
     * 获取轮播广告
     */
    @POST("mifi-app/rest/poster")
    SimpleCall<PosterModel> getPoster();


    /**
     * 开机广告接口
     */
    @GET("mifi-app/rest/queryBanner")
    SimpleCall<QueryBannerModel> getQueryBanner(@Query("channelName") String channelName);

}
