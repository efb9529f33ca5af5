/*
 * Request payload that sends a batch of events in grouped form: a map of common values under "c"
 * plus one map per event under "events", named for Moshi serialization. Callers either pass both
 * parts already split or pass Event objects, which GroupedBatchConverter turns into these two
 * parts.
 */
package com.valranix.appconnect.sdk.network.engage;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.core.event.groupedbatch.GroupedBatchConverter;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

import java.util.List;
import java.util.Map;

@NullSafe
public class GroupedCollectEventsRequestModel {

    @Json(name = "c")
    private final Map<String, Object> common;

    @RequiredField
    @Json(name = "events")
    private final List<Map<String, Object>> events;

    public GroupedCollectEventsRequestModel(Map<String, Object> common,
                                            List<Map<String, Object>> events) {
        this.common = common;
        this.events = events;
    }

    /**
     * The conversion must run before the final fields are set, so its result's fields are copied
     * directly, which is allowed because the result is the same class.
     */
    public GroupedCollectEventsRequestModel(List<? extends Event> events) {
        GroupedBatchConverter converter = new GroupedBatchConverter();
        GroupedCollectEventsRequestModel dto =
                converter.convert(events);
        this.common = dto.common;
        this.events = dto.events;
    }

    public Map<String, Object> getCommon() {
        return common;
    }

    public List<Map<String, Object>> getEvents() {
        return events;
    }
}
