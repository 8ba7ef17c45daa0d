package com.pingan.mifi.base.api;

import com.pingan.mifi.base.model.ServicePhoneModel;
import com.pingan.mifi.base.model.VersionBean;
import com.pingan.mifi.base.model.VersionModel;
import com.pingan.relax.base.network.SimpleCall;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * App公共接口
 */
public interface AppApiService {

    /**
     * 版本升级检查
     */
    @POST("mifi-app/rest/version")
    SimpleCall<VersionModel> getAppVersion(@Body VersionBean versionBean);

    /**
     * 客服电话
     */
    @POST("mifi-app/rest/servicePhone")
    SimpleCall<ServicePhoneModel> getServicePhone();
}
