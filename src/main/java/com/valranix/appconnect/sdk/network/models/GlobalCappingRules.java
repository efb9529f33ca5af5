/*
 * One capping rule as parsed from JSON: a maximum send count, a time period and its unit, with the
 * unit kept as the raw string.
 */
package com.valranix.appconnect.sdk.network.models;

import com.squareup.moshi.Json;

public final class GlobalCappingRules {

    @Json(name = "maxSendCount")
    private int maxSendCount;

    @Json(name = "timePeriod")
    private int timePeriod;

    @Json(name = "timeUnit")
    private String timeUnit;

    public int getMaxSendCount() {
        return maxSendCount;
    }

    public int getTimePeriod() {
        return timePeriod;
    }

    public String getTimeUnit() {
        return timeUnit;
    }
}
