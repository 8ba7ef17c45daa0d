/*
 * Retrofit interface for the user-type endpoint: completeUserInfo POSTs a UserTypeBean as the
 * request body and returns a SimpleCall typed to MyBaseModel.
 */
package com.pingan.mifi.home.api;

import com.pingan.mifi.base.MyBaseModel;
import com.pingan.mifi.home.model.UserTypeBean;
import com.pingan.relax.base.network.SimpleCall;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserTypeApiService {
    @POST("mifi-uc/rest/uc/userType")
            SimpleCall<MyBaseModel> completeUserInfo(@Body UserTypeBean bean);
}
