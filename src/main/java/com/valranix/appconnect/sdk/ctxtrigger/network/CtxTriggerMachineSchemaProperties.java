package com.valranix.appconnect.sdk.ctxtrigger.network;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

/**
 * Holds information about the context of each event that will be checked.
 */
@NullSafe
public final class CtxTriggerMachineSchemaProperties {

    @Json(name = "key")
    @RequiredField
    private String key;

    @Json(name = "valueSource")
    private CtxTriggerSchemaPropertyValueSource valueSource;

    /**
     * @return the key of the schema property.
     */
    public String getKey() {
        // Key is marked @RequiredField, while valueSource is not, so valueSource may be null.
        return key;
    }

    /**
     * @return the value source of the schema property.
     */
    public CtxTriggerSchemaPropertyValueSource getValueSource() {
        return valueSource;
    }
}
