package com.valranix.appconnect.sdk.network;

import com.squareup.moshi.Json;

import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.network.error.AppConnectError;

/**
 * Base model class for service responses.
 */
@NullSafe
public abstract class BaseResponseModel {

    /**
     * Get back success field from service response.
     *
     * @return success field.
     */
    public boolean isSuccess() {
        // Returns false if the field was never set.
        return success;
    }

    /**
     * Get back error field from service response.
     *
     * @return error field.
     */
    @Nullable
    public AppConnectError getError() {
        // Returns null if the field was never set.
        return error;
    }

    @Json(name = "success")
    private boolean success;

    @Json(name = "error")
    private AppConnectError error;

}
