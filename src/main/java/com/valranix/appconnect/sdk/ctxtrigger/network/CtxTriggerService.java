/*
 * Retrofit endpoint that fetches the context-trigger machines for one device, sending its id as
 * the deviceId query parameter.
 */
package com.valranix.appconnect.sdk.ctxtrigger.network;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CtxTriggerService {

    @GET("context-trigger-dispatcher/context-triggers")
    Call<CtxTriggerResponseModel> getCtxTriggers(@Query("deviceId") String deviceId);

}
