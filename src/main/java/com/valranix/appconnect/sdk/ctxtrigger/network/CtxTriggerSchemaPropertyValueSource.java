package com.valranix.appconnect.sdk.ctxtrigger.network;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.RequiredField;

/**
 * Part of the machine model that will hold the value source of a schema property.
 */
public class CtxTriggerSchemaPropertyValueSource {

    @Json(name = "eventName")
    private String eventName;

    @Json(name = "fieldName")
    private String fieldName;

    @Json(name = "sourceType")
    @RequiredField
    private String sourceType;

    /**
     * Typed as Object, so callers must check the runtime type before use.
     */
    @Json(name = "value")
    private Object value;

    /**
     * @return the event name of the schema property value source.
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * @return the field name of the schema property value source.
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * @return the source type of the schema property value source.
     */
    public String getSourceType() {
        // sourceType is the only field marked @RequiredField. eventName, fieldName and value may
        // be absent.
        return sourceType;
    }

    /**
     * @return the value of the schema property value source.
     */
    public Object getValue() {
        return value;
    }
}
