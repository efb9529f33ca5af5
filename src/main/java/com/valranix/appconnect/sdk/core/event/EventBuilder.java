package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.network.models.DeviceProperty;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Collects what is known about an event when it is collected; the core adds the session, device
 * and customer and builds the {@link Event}.
 */
public final class EventBuilder {

    private final String eventName;
    private final Map<String, Object> attributes;
    private final Map<String, Object> systemAttributes;
    private final boolean internal;

    public EventBuilder(final String eventName, final AttributeBuilder attributes,
                        final Map<String, Object> systemAttributes, final boolean internal) {
        this.eventName = eventName;
        this.attributes = attributes == null ? new LinkedHashMap<>() : new LinkedHashMap<>(attributes.getAttributes());
        this.systemAttributes = systemAttributes == null ? new HashMap<>() : new HashMap<>(systemAttributes);
        this.internal = internal;
    }

    public EventBuilder(final String eventName, final AttributeBuilder attributes) {
        this(eventName, attributes, null, false);
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Map<String, Object> getSystemAttributes() {
        return systemAttributes;
    }

    /**
     * @return true for the SDK's own events, which are collected even where custom events are not
     */
    public boolean isInternal() {
        return internal;
    }

    public Event build(final Date eventTime, final String sessionId, final String deviceId,
                       final String customerId, final Map<String, Object> extraSystemAttributes,
                       final DeviceProperty deviceProperty) {
        final Map<String, Object> system = new HashMap<>(extraSystemAttributes);
        system.putAll(systemAttributes);
        return new Event(UUID.randomUUID().toString(), eventName, eventTime, sessionId, deviceId, customerId,
                attributes, system, deviceProperty);
    }

    @Override
    public String toString() {
        return "EventBuilder{" + eventName + ", " + attributes + '}';
    }
}
