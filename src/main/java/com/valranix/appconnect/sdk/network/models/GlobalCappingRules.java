package com.valranix.appconnect.sdk.network.models;

import json.JsonFieldName;

/**
 * One limit of at most maxSendCount sends within timePeriod units of timeUnit. The unit is kept as
 * a raw string.
 */
public final class GlobalCappingRules {

    @JsonFieldName(name = "maxSendCount")
    private int maxSendCount;

    @JsonFieldName(name = "timePeriod")
    private int timePeriod;

    @JsonFieldName(name = "timeUnit")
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
