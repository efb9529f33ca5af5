package com.valranix.appconnect.sdk.network.engage;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.network.BaseRequestModel;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * Request model representing the CollectEvents call. Carries events to deliver to the server.
 */
@NullSafe
public class CollectEventsRequestModel extends BaseRequestModel {

    @Json(name = "events")
    @RequiredField
    private final List<Event> events;

    /**
     * Builds a new CollectEvent request model with provided list of events
     *
     * @param events events to be collected
     */
    public CollectEventsRequestModel(List<Event> events) {
        // The list is stored as given, not copied. Changes the caller makes before serialization
        // show up in the "events" field.
        this.events = events;
    }
}
