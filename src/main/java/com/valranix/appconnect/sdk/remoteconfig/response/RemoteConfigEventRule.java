/*
 * Names one event and, optionally, the conditions attached to it, as used in the event whitelist
 * and blacklist lists. The event name is marked required, while conditions may be absent.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfigCondition;

import java.util.List;

@NullSafe
public final class RemoteConfigEventRule {

    @Json(name = "event")
    @RequiredField
    private final String event;

    @Json(name = "conditions")
    private final List<RemoteConfigCondition> conditions;

    /**
     * Leaves conditions null rather than empty, so callers of getConditions must check for null.
     */
    public RemoteConfigEventRule(String event) {
        this(event, null);
    }

    public RemoteConfigEventRule(String event, List<RemoteConfigCondition> conditions) {
        this.event = event;
        this.conditions = conditions;
    }

    public List<RemoteConfigCondition> getConditions() {
        return conditions;
    }

    public String getEventName() {
        return event;
    }

}
