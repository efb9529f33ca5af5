package com.valranix.appconnect.sdk.ctxtrigger.network;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.NullSafe;

import java.util.List;

/**
 * Response model for ctxTrigger dispatcher.
 */
@NullSafe
public final class CtxTriggerResponseModel extends BaseResponseModel {

    @Json(name = "contextTriggers")
    private List<CtxTriggerMachine> ctxTriggerMachines;

    /**
     * @return list of state machines received from the server.
     */
    public List<CtxTriggerMachine> getCtxTriggerMachines() {
        // Returned as held, not copied. Nothing here gives a default, so it may be null.
        return ctxTriggerMachines;
    }
}
