package com.valranix.appconnect.sdk.core;

import com.valranix.appconnect.sdk.network.engage.CollectEventsResponseModel;
import com.valranix.appconnect.sdk.network.engage.GroupedCollectEventsRequestModel;

import qb.a_2;

import sb.o_2;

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
    @o_2("collector/collect/event")
    a_2<CollectEventsResponseModel> collectEvents(
            @sb.a_2 final GroupedCollectEventsRequestModel request
    );

}
