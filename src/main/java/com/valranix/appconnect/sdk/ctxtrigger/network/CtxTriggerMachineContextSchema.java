package com.valranix.appconnect.sdk.ctxtrigger.network;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

import java.util.List;

/**
 * Will compose part of a state machine response from the server containing the checks on each event's
 * context that are needed for this state machine.
 */
@NullSafe
public final class CtxTriggerMachineContextSchema {

    @Json(name = "properties")
    private List<CtxTriggerMachineSchemaProperties> propertiesList;

    /**
     * @return properties list of this context schema.
     */
    public List<CtxTriggerMachineSchemaProperties> getPropertiesList() {
        // Returned as held, not copied. Nothing in this class gives the field a default, so it may
        // be null.
        return propertiesList;
    }
}
