/*
 * Immutable pair of a long event key and its int count, as built by the rate-limiting preferences.
 * The Json annotations fix the serialized field names.
 */
package com.valranix.appconnect.sdk.core.event;

import com.squareup.moshi.Json;

/**
 * Internal data holder class for the rate limiting helper module.
 */
public class RecentEventCount {

    @Json(name = "eventKey")
    private final long eventKey;

    @Json(name = "eventCount")
    private final int eventCount;

    public RecentEventCount(long eventKey, int eventCount) {
        this.eventKey = eventKey;
        this.eventCount = eventCount;
    }

    public int getEventCount() {
        return eventCount;
    }

    public long getEventKey() {
        return eventKey;
    }
}
