package com.valranix.appconnect.sdk.actionbased;

import retrofit2.Call;

import retrofit2.http.GET;

import retrofit2.http.Query;

/**
 * Interface for fetching the action based push messages from the gateway
 */
public interface AppConnectActionBasedService {

    /**
     * Gets action based push messages from the server with the given parameters.
     *
     * @param deviceId id of the device.
     * @return call object that is used to execute the network request.
     */
    @GET("push-manager/push/action-based")
    Call<ActionBasedResponseModel> getActionBasedPushMessages(
            @Query("deviceId") String deviceId);
}
