/*
 * Retrofit endpoints used by QiniuUtils: a POST with no body that fetches an upload token, and a
 * POST that sends the user's picture address.
 */
package com.pingan.mifi.base.plugin.qiniu;

import com.pingan.mifi.base.MyBaseModel;
import com.pingan.relax.base.network.SimpleCall;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UpTokenApiService {

    @POST("mifi-app/rest/uc/qiniu/uptoken")
    SimpleCall<UpTokenModel> getUpToken();

    @POST("mifi-uc/rest/uc/qiniu/userPicture")
    SimpleCall<MyBaseModel> sendUserHeadUrl(@Body UserPictureBean pictureBean);
}
