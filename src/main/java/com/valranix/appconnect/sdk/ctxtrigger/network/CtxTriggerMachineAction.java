package com.valranix.appconnect.sdk.ctxtrigger.network;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * Will compose part of a state machine response from the server containing the type
 * of the action that this machine refers to.
 */
@NullSafe
public final class CtxTriggerMachineAction {

    /**
     * The type of the action we want our state machine to trigger.
     */
    @Json(name = "type")
    private String type;

    /**
     * @return type of the action that this machine will trigger.
     */
    public String getType() {
        // The raw string is returned and is not checked against any known set, so callers must
        // handle unknown values.
        return type;
    }
}
