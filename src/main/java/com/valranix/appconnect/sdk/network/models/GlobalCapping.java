package com.valranix.appconnect.sdk.network.models;

import json.JsonFieldName;

import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * On/off switch for capping plus its rules. The array can hold several rules, each with its own
 * limit.
 */
@NullSafe
public final class GlobalCapping {

    @JsonFieldName(name = "enabled")
    private boolean enabled;

    @JsonFieldName(name = "globalCappingRules")
    private GlobalCappingRules[] globalCappingRules;

    public GlobalCappingRules[] getGlobalCappingRules() {
        return globalCappingRules;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
