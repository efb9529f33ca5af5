/*
 * Global limit settings from an in-app messaging response: an on/off flag and an array of rules,
 * read from "enabled" and "globalCappingRules".
 */
package com.valranix.appconnect.sdk.network.models;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

@NullSafe
public final class GlobalCapping {

    @Json(name = "enabled")
    private boolean enabled;

    @Json(name = "globalCappingRules")
    private GlobalCappingRules[] globalCappingRules;

    /**
     * Returns the stored array itself, not a copy, so callers share it and can change it.
     */
    public GlobalCappingRules[] getGlobalCappingRules() {
        return globalCappingRules;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
