/*
 * Declares the music feature's HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation, and each method returns a SimpleCall typed with the model the response is
 * converted into. Most calls post a request bean as the JSON-style body to a path under
 * mifi-app/rest, covering categories, channels, programs, albums, search, favourites and
 * cloud-radio device playback. Two calls carry query parameters instead. One requests an access
 * token with a client id and secret, and the other fetches play addresses given such a token. A
 * token must therefore already be held before the play-address request can be formed.
 */
package com.pingan.mifi.music.api;

import com.pingan.mifi.music.model.CategoryModel;
import com.pingan.mifi.music.model.ChannelCategoryBean;
import com.pingan.mifi.music.model.CollectChannelBean;
import com.pingan.mifi.music.model.CollectChannelListBean;
import com.pingan.mifi.music.model.CollectChannelListModel;
import com.pingan.mifi.music.model.CollectProgramBean;
import com.pingan.mifi.music.model.CollectProgramListBean;
import com.pingan.mifi.music.model.CollectProgramListModel;
import com.pingan.mifi.music.model.DeviceStatusBean;
import com.pingan.mifi.music.model.DeviceStatusModel;
import com.pingan.mifi.music.model.FavouriteModel;
import com.pingan.mifi.music.model.MusicAlbumBean;
import com.pingan.mifi.music.model.MusicAlbumModel;
import com.pingan.mifi.music.model.MusicHomePageModel;
import com.pingan.mifi.music.model.MusicHomePagerBean;
import com.pingan.mifi.music.model.MusicProgramBean;
import com.pingan.mifi.music.model.MusicProgramModel;
import com.pingan.mifi.music.model.MyFavouriteBean;
import com.pingan.mifi.music.model.MyFavouriteModel;
import com.pingan.mifi.music.model.NoticeCloudPlayBean;
import com.pingan.mifi.music.model.NoticeCloudPlayModel;
import com.pingan.mifi.music.model.QTAccessTokenBean;
import com.pingan.mifi.music.model.QTAccessTokenModel;
import com.pingan.mifi.music.model.QTPlayUrlModel;
import com.pingan.mifi.music.model.QueryCloudPlayBean;
import com.pingan.mifi.music.model.QueryCloudPlayModel;
import com.pingan.mifi.music.model.SearchBean;
import com.pingan.mifi.music.model.SearchModel;
import com.pingan.mifi.music.model.SubCategoryBean;
import com.pingan.mifi.music.model.SubCategoryChannelBean;
import com.pingan.mifi.music.model.SubCategoryChannelModel;
import com.pingan.mifi.music.model.SubCategoryModel;
import com.pingan.relax.base.network.SimpleCall;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths without a leading slash are resolved against the base URL's path. Paths starting with a
 * slash (the homepage, token and play-address calls) replace that path and go to the host root.
 * For a base URL whose path is /api/, "mifi-app/rest/fm/search" resolves to
 * /api/mifi-app/rest/fm/search, but "/access" resolves to /access. SimpleCall is not Retrofit's
 * own Call type, so the Retrofit instance that builds this interface needs a call adapter factory
 * for it, plus a converter able to serialize the bean classes.
 */
public interface MusicApiService {

    //获取频道请求
    @POST("mifi-app/rest/fm/category")
    SimpleCall<CategoryModel> getCategory(@Body ChannelCategoryBean bean);

    //子分类频道
    @POST("mifi-app/rest/fm/subcategorychannel")
    SimpleCall<SubCategoryChannelModel> getSubCategoryChannel(@Body SubCategoryChannelBean bean);

    //子分类列表
    @POST("mifi-app/rest/fm/subcategory")
    SimpleCall<SubCategoryModel> getSubcategory(@Body SubCategoryBean bean);

    //首页信息
    @POST("/mifi-app/rest/fm/homepage")
    SimpleCall<MusicHomePageModel> getMusicHomePage(@Body MusicHomePagerBean bean);

    //节目、广播号信息
    @POST("mifi-app/rest/fm/programinfo")
    SimpleCall<MusicProgramModel> getMusicProgram(@Body MusicProgramBean bean);

    //专辑列表
    @POST("mifi-app/rest/fm/program")
    SimpleCall<MusicAlbumModel> getMusicAlbumList(@Body MusicAlbumBean bean);

    //搜索列表
    @POST("mifi-app/rest/fm/search")
    SimpleCall<SearchModel> getSearch(@Body SearchBean bean);

    //广播号收藏列表
    @POST("mifi-app/rest/fm/collectchannellist")
    SimpleCall<CollectChannelListModel> getCollectChannelList(@Body CollectChannelListBean bean);

    //节目收藏列表
    @POST("mifi-app/rest/fm/collectprogramlist")
    SimpleCall<CollectProgramListModel> getCollectProgramList(@Body CollectProgramListBean bean);

    //我的收藏列表
    @POST("mifi-app/rest/fm/myfavourite")
    SimpleCall<MyFavouriteModel> getMyFavourite(@Body MyFavouriteBean bean);

    //广播号收藏
    @POST("mifi-app/rest/fm/collectchannel")
    SimpleCall<FavouriteModel> getCollectChannel(@Body CollectChannelBean bean);

    //节目收藏
    @POST("mifi-app/rest/fm/collectprogram")
    SimpleCall<FavouriteModel> getCollectProgram(@Body CollectProgramBean bean);

    //获取QT Token
    @POST("/access")
    SimpleCall<QTAccessTokenModel> getQTAccessToken(@Query("grant_type") String grantType,
                                                    @Query("client_id") String clientId,
                                                    @Query("client_secret") String clientSecret,
                                                    @Body QTAccessTokenBean bean);

    //获取QT播放地址
    @POST("/v6/media/mediacenterlist")
    SimpleCall<QTPlayUrlModel> getQTPlayUrl(@Query("access_token") String accessToken);

    //获取云电台设备状态
    @POST("mifi-app/rest/cloud/deviceStatus")
    SimpleCall<DeviceStatusModel> getDeviceStatus(@Body DeviceStatusBean bean);

    //通知云电台播放接口
    @POST("mifi-app/rest/cloud/cloudplay")
    SimpleCall<NoticeCloudPlayModel> getNoticeCloudplay(@Body NoticeCloudPlayBean bean);

    //获取云电台设备是否在播放
    @POST("mifi-app/rest/cloud/getcloudplay")
    SimpleCall<QueryCloudPlayModel> getQueryCoudplay(@Body QueryCloudPlayBean bean);
}
