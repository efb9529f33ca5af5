package com.valranix.appconnect.sdk.core;

import retrofit2.http.Body;

import com.valranix.appconnect.sdk.network.engage.CollectEventsResponseModel;
import com.valranix.appconnect.sdk.network.engage.GroupedCollectEventsRequestModel;

import retrofit2.Call;

import retrofit2.http.POST;

/**
 * A service interface that interacts with remote access.
 */
public interface AppConnectCoreService {

    /**
     * Sends the given {@link GroupedCollectEventsRequestModel} to the event collector.
     *
     * @param request is {@link GroupedCollectEventsRequestModel}
     * @return returns a call for {@link CollectEventsResponseModel}
     */
    @POST("collector/collect/event")
    Call<CollectEventsResponseModel> collectEvents(
            @Body final GroupedCollectEventsRequestModel request
    );

}
