/*
 * Declares the Retrofit HTTP endpoints for hotspot binding, device status, flow package lists,
 * order creation, Alipay and WeChat payment, order lookup and flow exchange. Each method returns a
 * SimpleCall typed to its response model, and most of those models extend MyBaseModel. GET methods
 * pass their arguments as query parameters. Most POST methods send a single bean as the JSON
 * request body. All paths are relative, so Retrofit resolves them against the base URL of the
 * instance that creates this interface; some sit under mifi-uc/rest and others directly under
 * portal.
 */
package com.pingan.mifi.mifi.api;

import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.mifi.model.AppAuthModel;
import com.pingan.mifi.mifi.model.BindModel;
import com.pingan.mifi.mifi.model.CheckBindModel;
import com.pingan.mifi.mifi.model.CheckLinkModel;
import com.pingan.mifi.mifi.model.CheckUserBuyAuthorityModel;
import com.pingan.mifi.mifi.model.DeviceStatusModel;
import com.pingan.mifi.mifi.model.DeviceltModel;
import com.pingan.mifi.mifi.model.FlowALiPayModel;
import com.pingan.mifi.mifi.model.FlowAliPayBean;
import com.pingan.mifi.mifi.model.FlowComboKindModel;
import com.pingan.mifi.mifi.model.FlowCreateOrderBean;
import com.pingan.mifi.mifi.model.FlowCreateOrderModel;
import com.pingan.mifi.mifi.model.FlowExchangeBean;
import com.pingan.mifi.mifi.model.FlowExchangeModel;
import com.pingan.mifi.mifi.model.FlowPackageBean;
import com.pingan.mifi.mifi.model.FlowPackageKindModel;
import com.pingan.mifi.mifi.model.MifiExternalEntryBean;
import com.pingan.mifi.mifi.model.MifiExternalEntryModel;
import com.pingan.mifi.mifi.model.OrderDetailModel;
import com.pingan.mifi.mifi.model.SingleFlowComboModel;
import com.pingan.mifi.mifi.model.SingleFlowPackageBean;
import com.pingan.mifi.mifi.model.SingleFlowPackageModel;
import com.pingan.mifi.mifi.model.WXPayBean;
import com.pingan.mifi.mifi.model.WXPayModel;
import com.pingan.mifi.mifi.model.WXPayQueryResultBean;
import com.pingan.mifi.mifi.model.WXPayQueryResultModel;
import com.pingan.relax.base.network.SimpleCall;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Some endpoints share types. getKindFlowPackageList and getKindFlowPacketList both post a
 * FlowPackageBean holding only a MAC, but their response models name the item list differently
 * (flowPackage versus flowPacketList). getNewFlowExchange and getFlowExchange post the same
 * FlowExchangeBean to different paths and parse the same FlowExchangeModel. getSingleFlowCombo is
 * a POST with no body: its packetId travels in the URL query string.
 */
public interface MiFiApiService {
	
	// 续费接口
    @POST("mifi-uc/rest/uc/createOrder")
    SimpleCall<FlowCreateOrderModel> getCreateOrder(@Body FlowCreateOrderBean body);

	// 续费套餐
    @GET("mifi-uc/rest/uc/checkUserBuyAuthority")
    SimpleCall<CheckUserBuyAuthorityModel> getCheckUserBuyAuthority(
			@Query("mac")String mac,
			@Query("channelName")String channelName,
			@Query("productType")String productType);
    
	// 指定wifikey是否可用
    @GET("portal/mifiauth/checkbind")
    SimpleCall<CheckBindModel> getCheckBind(
			@Query("userid")String userid,
			@Query("uuid")String uuid);
    
	// 获取浮层JSON形式mifi信息
    @GET("mifi-uc/rest/portal/mifiauth/devicelt")
    SimpleCall<DeviceltModel> getDevicelt(
			@Query("userid")String userid,
			@Query("uuid")String uuid);
    
	// 移动热点绑定接口
    @GET("portal/mifiauth/bind")
    SimpleCall<BindModel> getBind(
			@Query("userid")String userid,
			@Query("uuid")String uuid,
			@Query("wifikey")String wifikey);
    
    // 获取APP认证信息
    @GET("portal/mifiauth/appauth")
    SimpleCall<AppAuthModel> getAppAuth(
			@Query("wifikey")String wifikey,
			@Query("userid")String userid,
			@Query("token")String token);
    
	// 移动热点解绑 接口
    @GET("mifi-uc/rest/portal/mifiauth/unbind")
    SimpleCall<MyBaseModel> getUnbind(
			@Query("userid")String userid,
			@Query("gw_mac")String gw_mac,
			@Query("uuid")String uuid);

	// 设置WiFi Key接口
    @GET("portal/mifiauth/modwifikey")
    SimpleCall<MyBaseModel> getModWifiKey(
			@Query("userid")String userid,
			@Query("uuid")String uuid,
			@Query("wifikey")String wifikey);

	// 指定mac状态接口
    @GET("mifi-uc/rest/portal/mifiauth/devicestatus")
    SimpleCall<DeviceStatusModel> getQueryDeviceStatus(
			@Query("umac") String umac,
			@Query("gw_mac") String gw_mac,
			@Query("userid") String userid,
			@Query("src") String src);

	// 获取绑定的mac 与认证状态
    @GET("portal/mifiauth/checklink")
    SimpleCall<CheckLinkModel> getCheckLink(
			@Query("checklink")String checklink);

	// 获取用户零流量年包套餐列表调用接口
	@POST("mifi-uc/rest/flow/queryKindFlowPackage")
	SimpleCall<FlowPackageKindModel> getKindFlowPackageList(@Body FlowPackageBean body);

	// 获取用户零流量流量包套餐列表调用接口
	@POST("mifi-uc/rest/flow/queryKindFlowPacket")
	SimpleCall<FlowComboKindModel> getKindFlowPacketList(@Body FlowPackageBean body);

	// 根据套餐ID查询套餐详情调用接口
	@POST("mifi-uc/rest/flow/queryFlowPacketDetail")
	SimpleCall<SingleFlowComboModel> getSingleFlowCombo(@Query("packetId")String packetId);

	// 根据套餐ID查询年包套餐详情调用接口
	@POST("mifi-uc/rest/flow/querySingleFlowPackage")
	SimpleCall<SingleFlowPackageModel> getSingleFlowPackage(@Body SingleFlowPackageBean body);

    /**
     * Posts totalFee, flowCode and orderNum, and reads the Alipay sign data back from
     * FlowALiPayModel.data: partner, sign, spellData, notifyUrl, subject and body. orderNum here
     * has the same field name as the one createOrder returns in its data.
     */
    @POST("mifi-uc/rest/uc/alipay/getAlipaySign")
    SimpleCall<FlowALiPayModel> getAliPaySign(@Body FlowAliPayBean body);
    
    /**
     * Looks up one order with orderNum as a URL query parameter. Retrofit leaves out a query
     * parameter whose value is null, so a null orderNum sends the request without that parameter
     * at all.
     */
    @GET("mifi-uc/rest/uc/queryOrderDetail")
    SimpleCall<OrderDetailModel> getQueryOrderDetail(@Query("orderNum")String orderNum);
    
    /**
     * Posts only totalFee and orderNum. The response data carries noncestr, partnerid, prepayid
     * and sign as strings, and timestamp as a long.
     */
    @POST("mifi-uc/rest/uc/weChat/orders")
    SimpleCall<WXPayModel> getWXPrepayId(@Body WXPayBean body);
    
    /**
     * Queries the WeChat payment result by orderNum alone. The response repeats flow, suffix,
     * amount paid, product name and type, and the effective and expiry dates.
     */
    @POST("mifi-uc/rest/uc/weChat/orderquery")
    SimpleCall<WXPayQueryResultModel> getWXResult(@Body WXPayQueryResultBean body);
    
	// 流量兑换-第二版-限定通道使用
    @POST("mifi-uc/rest/flow/exchangeFlowNoPass")
    SimpleCall<FlowExchangeModel> getNewFlowExchange(@Body FlowExchangeBean body);

    // 流量兑换
    @POST("mifi-uc/rest/flow/exchangeFlow")
    SimpleCall<FlowExchangeModel> getFlowExchange(@Body FlowExchangeBean body);

    // 获取首页相关数据
    @POST("mifi-uc/rest/exproduct/queryExternalProductForHome")
    SimpleCall<MifiExternalEntryModel> getMifiExternalEntryModel(@Body MifiExternalEntryBean body);
}
