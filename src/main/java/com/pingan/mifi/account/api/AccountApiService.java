/*
 * Retrofit endpoint declarations for the account requests that ActionsCreator makes. The three
 * POST calls send their bean as the request body and return MyBaseModel. Logout is a GET with no
 * body and returns LogoutModel. Every call is wrapped in SimpleCall rather than a plain Retrofit
 * Call.
 */
package com.pingan.mifi.account.api;

import com.pingan.mifi.account.model.ChangePasswordBean;
import com.pingan.mifi.account.model.ChangePlateNumBean;
import com.pingan.mifi.account.model.FeedbackBean;
import com.pingan.mifi.account.model.LogoutModel;
import com.pingan.mifi.base.MyBaseModel;
import com.pingan.relax.base.network.SimpleCall;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AccountApiService {
    @POST("mifi-app/rest/uc/userIdea")
    SimpleCall<MyBaseModel> getFeedback(@Body FeedbackBean feedbackBean);

    @POST("mifi-uc/rest/uc/modifyPassword")
    SimpleCall<MyBaseModel> getChangePassword(@Body ChangePasswordBean changePasswordBean);

    @POST("mifi-uc/rest/uc/userInfo")
    SimpleCall<MyBaseModel> getChangePlateNum(@Body ChangePlateNumBean changePlateNumBean);

    @GET("mifi-uc/rest/uc/loginout")
    SimpleCall<LogoutModel> getLoginOut();

}
