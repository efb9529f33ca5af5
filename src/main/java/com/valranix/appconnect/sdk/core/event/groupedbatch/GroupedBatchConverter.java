package com.valranix.appconnect.sdk.core.event.groupedbatch;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.iamessaging.conditions.ObjectToMapConverter;
import com.valranix.appconnect.sdk.network.engage.GroupedCollectEventsRequestModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Turns a batch of events into the request body: the values that every event of the batch shares
 * under the common keys (device, customer, device properties) are sent once, the rest per event.
 */
public final class GroupedBatchConverter {

    private static final String[] COMMON_KEYS = {"did", "cid", "dp"};

    private final ObjectToMapConverter mapConverter = new ObjectToMapConverter();

    public GroupedCollectEventsRequestModel convert(final List<? extends Event> events) {
        final List<Map<String, Object>> eventMaps = new ArrayList<>(events.size());
        for (final Event event : events) {
            eventMaps.add(mapConverter.convert(event));
        }
        final Map<String, Object> common = new HashMap<>();
        if (!eventMaps.isEmpty()) {
            for (final String key : COMMON_KEYS) {
                final Object first = eventMaps.get(0).get(key);
                boolean shared = first != null;
                for (final Map<String, Object> eventMap : eventMaps) {
                    if (!Objects.equals(first, eventMap.get(key))) {
                        shared = false;
                        break;
                    }
                }
                if (shared) {
                    common.put(key, first);
                    for (final Map<String, Object> eventMap : eventMaps) {
                        eventMap.remove(key);
                    }
                }
            }
        }
        return new GroupedCollectEventsRequestModel(common, eventMaps);
    }
}
