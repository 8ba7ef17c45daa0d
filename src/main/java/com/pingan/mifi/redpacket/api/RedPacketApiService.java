/*
 * Declares the HTTP endpoints for red packet balance and detail, the policy-based reward query,
 * the insure and claim steps, discount flow packages, the cfb user check, and the external product
 * lists. The two GET calls send their arguments as query parameters. Every other call is a POST
 * that sends one request bean as the body. Each call returns a SimpleCall typed to its response
 * model, and stores later read several of those models by code; for example,
 * FourLeafAwardQueryStore reads FourLeafAwardQueryModel.
 */
package com.pingan.mifi.redpacket.api;

import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.redpacket.model.CFBQueryUserInfoBean;
import com.pingan.mifi.redpacket.model.CFBQueryUserInfoModel;
import com.pingan.mifi.redpacket.model.FlowQueryRedPacketBean;
import com.pingan.mifi.redpacket.model.FlowQueryRedPacketModel;
import com.pingan.mifi.redpacket.model.FourLeafAwardConfirmBean;
import com.pingan.mifi.redpacket.model.FourLeafAwardQueryBean;
import com.pingan.mifi.redpacket.model.FourLeafAwardQueryModel;
import com.pingan.mifi.redpacket.model.NewFourLeafInsuredBean;
import com.pingan.mifi.redpacket.model.RedPacket3rdProductBannerBean;
import com.pingan.mifi.redpacket.model.RedPacket3rdProductBannerModel;
import com.pingan.mifi.redpacket.model.RedPacket3rdProductBean;
import com.pingan.mifi.redpacket.model.RedPacket3rdProductModel;
import com.pingan.mifi.redpacket.model.RedPacketDetailModel;
import com.pingan.mifi.redpacket.model.RedPacketShowModel;
import com.pingan.relax.base.network.SimpleCall;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations. The paths have no leading slash, so
 * they resolve relative to the path of the configured base URL. Retrofit leaves a null userId,
 * mobile or month out of the query string instead of sending it empty, so callers must fill these
 * in for the server to see them.
 */
public interface RedPacketApiService {


    //    返回红包数据
    @GET("mifi-uc/rest/uc/pkt/queryRedPacketBalance")
    SimpleCall<RedPacketShowModel> getRedPacketItems(@Query("userId") String userId, @Query("mobile") String mobile);

    //    返回红包明细数据
    @GET("mifi-uc/rest/uc/pkt/queryRedPacketDetail")
    SimpleCall<RedPacketDetailModel> getRedPacketDetailItems(@Query("userId") String userId, @Query("mobile") String mobile, @Query("month") String month);


    //    返回查询四叶草保单数据
    @POST("mifi-uc/rest/uc/queryCanBuy")
    SimpleCall<FourLeafAwardQueryModel> getQueryFourLeafAward(@Body FourLeafAwardQueryBean bean);

    //    提交投保信息
    @POST("mifi-uc/rest/uc/insured")
    SimpleCall<MyBaseModel> getInsuredInfo(@Body NewFourLeafInsuredBean bean);

    //    返回领取四叶草奖励
    @POST("mifi-uc/rest/uc/cfAward")
    SimpleCall<MyBaseModel> getConfirmFourLeafAward(@Body FourLeafAwardConfirmBean bean);

    //    返回四叶草折扣券包
    @POST("mifi-uc/rest/flow/queryDiscountFlowPackageList")
    SimpleCall<FlowQueryRedPacketModel> getDiscountPackageList(@Body FlowQueryRedPacketBean bean);

    /**
     * 乾分宝校验用户
     */
    @POST("mifi-uc/rest/cfb/queryUserInfo")
    SimpleCall<CFBQueryUserInfoModel> getCFBUserInfo(@Body CFBQueryUserInfoBean bean);

    /**
     * 乾分宝第三方产品
     */
    @POST("mifi-uc/rest/exproduct/queryExternalProductList")
    SimpleCall<RedPacket3rdProductModel> get3rdProduct(@Body RedPacket3rdProductBean bean);

    /**
     * 乾分宝第三方产品banner
     */
    @POST("mifi-uc/rest/exproduct/queryExternalProductForBanner")
    SimpleCall<RedPacket3rdProductBannerModel> get3rdProductBanner(@Body RedPacket3rdProductBannerBean bean);
}
