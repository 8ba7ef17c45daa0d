/*
 * Declares the Retrofit endpoints of the mine module, each returning a SimpleCall typed to the
 * model its response is read into. POST methods send a request bean as @Body, and GET methods put
 * their arguments in the URL as query parameters. Four calls (frequency, volume, play notice,
 * pause or play) share the same portal/Jc/ping path and differ only in the bean they send and the
 * model they expect, so the path alone does not tell them apart.
 */
package com.pingan.mifi.mine.api;

import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.mine.model.AdjustFrequencyBean;
import com.pingan.mifi.mine.model.AdjustFrequencyModel;
import com.pingan.mifi.mine.model.AdjustVolumeBean;
import com.pingan.mifi.mine.model.AdjustVolumeModel;
import com.pingan.mifi.mine.model.BasicFlowQueryBean;
import com.pingan.mifi.mine.model.BasicFlowQueryModel;
import com.pingan.mifi.mine.model.CardPackageFlowListBean;
import com.pingan.mifi.mine.model.CardPackageFlowListModel;
import com.pingan.mifi.mine.model.DeleteOrderByIdModel;
import com.pingan.mifi.mine.model.ExpiredPackageListBean;
import com.pingan.mifi.mine.model.ExpiredPackageListModel;
import com.pingan.mifi.mine.model.FeedbackBean;
import com.pingan.mifi.mine.model.FlowOrderDeleteByIdOrderBean;
import com.pingan.mifi.mine.model.FlowOrderItemBean;
import com.pingan.mifi.mine.model.FlowOrderItemModel;
import com.pingan.mifi.mine.model.FlowQueryPackageListBean;
import com.pingan.mifi.mine.model.FlowQueryPackageListMonthModel;
import com.pingan.mifi.mine.model.FlowQueryPackageListTotalModel;
import com.pingan.mifi.mine.model.NoticeDevicePlayBean;
import com.pingan.mifi.mine.model.NoticeDevicePlayModel;
import com.pingan.mifi.mine.model.PauseOrPlayBean;
import com.pingan.mifi.mine.model.PauseOrPlayModel;
import com.pingan.mifi.mine.model.QueryMyFlowPacketModel;
import com.pingan.mifi.mine.model.QueryMyInfoModel;
import com.pingan.mifi.mine.model.SingleMifiFlowBean;
import com.pingan.mifi.mine.model.SingleMifiFlowModel;
import com.pingan.relax.base.network.SimpleCall;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit produces the implementation from these annotations, and relative paths without a
 * leading slash are appended to the base URL's path. getSingleMifiFlow and getSingleMifiFlowOfNew
 * take the same bean and yield the same model and differ only in the endpoint they hit.
 * getMonthPackageList and getTotalPackageList likewise share FlowQueryPackageListBean but map to
 * different models.
 */
public interface MineApiService {
    /**
     * 用户反馈
     */
    @POST("mifi-uc/rest/uc/userIdea")
    SimpleCall<MyBaseModel> getFeedback(@Body FeedbackBean userId);

    /**
     * 查询单台mifi剩余流量
     */
    @POST("mifi-uc/rest/flow/queryWifiFlow")
    SimpleCall<SingleMifiFlowModel> getSingleMifiFlow(@Body SingleMifiFlowBean singleMifiFlowBean);

    /**
     * 查询单台mifi剩余流量
     */
    @POST("mifi-uc/rest/flow/queryWifiFlowOfNew")
    SimpleCall<SingleMifiFlowModel> getSingleMifiFlowOfNew(@Body SingleMifiFlowBean singleMifiFlowBean);

    /**
     * 查询流量基本包
     */
    @POST("mifi-uc/rest/flow/queryPackageFlowList")
    SimpleCall<FlowQueryPackageListMonthModel> getMonthPackageList(@Body FlowQueryPackageListBean flowQueryPackageListBean);

    /**
     * 调频：单次
     */
    @POST("portal/Jc/ping")
    SimpleCall<AdjustFrequencyModel> getAdjustFrequency(@Body AdjustFrequencyBean adjustBean);

    /**
     * 调音量：单次
     */
    @POST("portal/Jc/ping")
    SimpleCall<AdjustVolumeModel> getAdjustVolume(@Body AdjustVolumeBean adjustBean);

    /**
     * 通知设备播放，终止设备当前播放
     */
    @POST("portal/Jc/ping")
    SimpleCall<NoticeDevicePlayModel> getNoticeDevicePlay(@Body NoticeDevicePlayBean baseBean);

    /**
     * 暂停、重新播放：单次
     */
    @POST("portal/Jc/ping")
    SimpleCall<PauseOrPlayModel> getPauseOrPlay(@Body PauseOrPlayBean baseBean);

    /**
     * 获取登录用户的总流量包
     */
    @POST("mifi-uc/rest/flow/queryOverallSurplusPackageList")
    SimpleCall<FlowQueryPackageListTotalModel> getTotalPackageList(@Body FlowQueryPackageListBean flowQueryPackageListBean);

    /**
     * 查询登录用户所换绑的MIFI列表
     */
    @POST("mifi-uc/rest/flow/queryWifiFlowList")
    SimpleCall<BasicFlowQueryModel> getQueryWifiFlowList(@Body BasicFlowQueryBean singleMifiFlowBean);


    /**
     * 查询我的信息
     */
    @GET("/mifi-uc/rest/flow/queryMyInfo")
    SimpleCall<QueryMyInfoModel> getQueryMyInfo(@Query("mac") String mac, @Query("userId") String userId);

    /**
     * Posts an ExpiredPackageListBean, whose only field is mac, and reads the answer into
     * ExpiredPackageListModel, whose packageFlowlist holds that model's own nested PackageFlow
     * type.
     */
    @POST("mifi-uc/rest/flow/queryExpiredPackageList")
    SimpleCall<ExpiredPackageListModel> getExpiredPackageList(@Body ExpiredPackageListBean bean);

    /**
     * Paths starting with a slash, as here and in getQueryMyInfo and getChangePwdByInternet,
     * resolve from the host root and drop any path segment of the base URL. The query keys here
     * are lowercase userid and gw_mac, while getQueryMyInfo uses userId, and the argument order
     * differs from getChangePwdByInternet, so check positions when calling. Retrofit leaves out
     * any query parameter whose value is null.
     */
    @GET("/mifi-uc/rest/portal/mifiauth/unbind")
    SimpleCall<MyBaseModel> getUnBind(@Query("userid") String userId, @Query("mac") String mac,
                                      @Query("gw_mac") String gwMac, @Query("uuid") String uuid);
    /***
     * 修改无线热点密码
     */
    @GET("/mifi-uc/rest/portal/mifiauth/pbmodwifikey")
    SimpleCall<MyBaseModel> getChangePwdByInternet(@Query("mac") String mac, @Query("userid") String userId,
                                                   @Query("uuid") String uuid, @Query("gw_mac") String gwMac, @Query("wifikey") String wifiKey);

    /**
     * 查询我的流量简单包信息
     */
    @GET("mifi-uc/rest/uc/queryMyFlowPacket")
    SimpleCall<QueryMyFlowPacketModel> getMyFlowPacket(@Query("mac") String mac, @Query("channelName") String channelName);

    /**
     * 删除订单
     */
    @POST("mifi-uc/rest/uc/deleteByIdOrder")
    SimpleCall<DeleteOrderByIdModel> deleteOrder(@Body FlowOrderDeleteByIdOrderBean bean);

    /**
     * 查询订单列表
     */
    @POST("mifi-uc/rest/uc/queryOrderInfo")
    SimpleCall<FlowOrderItemModel> getFlowOrderItems(@Body FlowOrderItemBean bean);

    /**
     * 获取卡流量包月份
     */
    @POST("mifi-uc/rest/flow/queryCardPackageFlowList")
    SimpleCall<CardPackageFlowListModel> getCardPackageFlowList(@Body CardPackageFlowListBean bean);

}
