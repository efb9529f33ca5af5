/*
 * Retrofit service that fetches in-app messages for a device and channel, and downloads a
 * message's content from a full URL.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.network.iamessaging.InAppMessagingResponseModel;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppConnectInAppMessageService {

    @GET("inapp-message/in-app/v2")
    Call<InAppMessagingResponseModel> getInAppMessages(
            @Query("deviceId") String aDeviceId,
            @Query("channel") String aChannel
    );

    /**
     * Streaming leaves the body unbuffered for the caller to read and close, and the URL parameter
     * replaces the base URL.
     */
    @Streaming
    @GET
    Call<ResponseBody> getInAppMessageContent(@Url String aUrl);
}
