/*
 * Retrofit interface for the two POST calls HeartService makes: the heartbeat, and the exchange of
 * an access token for a login token.
 */
package com.pingan.mifi.base.plugin.heart;

import com.pingan.relax.base.network.SimpleCall;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HeartTokenApiService {

    @POST("mifi-uc/rest/uc/heartbeat")
    SimpleCall<HeartBeatModel> heartBeat(@Body HeartBeatBean heartBeatBean);

    @POST("mifi-uc/rest/getLoginToken")
    SimpleCall<GetLoginTokenModel> getLoginToken(@Body GetLoginTokenBean getLoginTokenBean);
}
