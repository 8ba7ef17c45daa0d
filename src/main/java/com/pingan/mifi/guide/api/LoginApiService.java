/*
 * Retrofit endpoints for SMS-code login: getFastCode has a code sent to a mobile number, and
 * getFastLogin then posts the number, device id and code to register or log in.
 */
package com.pingan.mifi.guide.api;

import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.guide.model.FastLoginBean;
import com.pingan.mifi.guide.model.FastLoginModel;
import com.pingan.relax.base.network.SimpleCall;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApiService {

    /**
     * 获取验证码
     */
    @GET("mifi-uc/rest/login/sendCheckCode")
    SimpleCall<MyBaseModel> getFastCode(@Query("mobile") String bean,@Query("deviceId") String deviceId);

    /**
     * 验证码登录
     */
    @POST("mifi-uc/rest/login/registerOrLogin")
    SimpleCall<FastLoginModel> getFastLogin(@Body FastLoginBean bean);

}
