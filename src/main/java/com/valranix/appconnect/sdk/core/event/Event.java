package com.valranix.appconnect.sdk.core.event;

import com.squareup.moshi.Json;
import com.valranix.appconnect.sdk.annotations.MapProperty;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.valranix.appconnect.sdk.network.models.DeviceProperty;

import java.util.Date;
import java.util.Map;

/**
 * A collected event: its name and attributes with the session, device and customer it was
 * collected for. Stored as JSON until it is sent.
 */
@NullSafe
public class Event {

    @RequiredField
    @Json(name = "eid")
    @MapProperty("eid")
    private final String eventId;

    @RequiredField
    @Json(name = "en")
    @MapProperty("en")
    private final String eventName;

    @Json(name = "ts")
    @MapProperty("ts")
    private final Date eventTime;

    @Json(name = "sid")
    @MapProperty("sid")
    private final String sessionId;

    @Json(name = "did")
    @MapProperty("did")
    private final String deviceId;

    @Json(name = "cid")
    @MapProperty("cid")
    private final String customerId;

    /** the attributes given with the event */
    @Json(name = "a")
    @MapProperty("a")
    private final Map<String, Object> attributes;

    /** super attributes, geolocation and the SDK's own attributes */
    @Json(name = "sa")
    @MapProperty("sa")
    private final Map<String, Object> systemAttributes;

    @Json(name = "dp")
    @MapProperty("dp")
    private final DeviceProperty deviceProperty;

    /** Row id in the events table; set when the event is read back from the database. */
    private transient Long databaseId;

    public Event(final String eventId, final String eventName, final Date eventTime, final String sessionId,
                 final String deviceId, final String customerId, final Map<String, Object> attributes,
                 final Map<String, Object> systemAttributes, final DeviceProperty deviceProperty) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventTime = eventTime;
        this.sessionId = sessionId;
        this.deviceId = deviceId;
        this.customerId = customerId;
        this.attributes = attributes;
        this.systemAttributes = systemAttributes;
        this.deviceProperty = deviceProperty;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Map<String, Object> getSystemAttributes() {
        return systemAttributes;
    }

    public DeviceProperty getDeviceProperty() {
        return deviceProperty;
    }

    public Long getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(final Long databaseId) {
        this.databaseId = databaseId;
    }

    @Override
    public String toString() {
        return "Event{" + eventName + ", id=" + eventId + ", attributes=" + attributes + '}';
    }
}
