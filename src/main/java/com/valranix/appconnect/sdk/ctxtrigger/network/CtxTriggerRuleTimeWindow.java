package com.valranix.appconnect.sdk.ctxtrigger.network;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * Part of the machine model that will hold the time window constraints for the CtxTriggerRule
 */
@NullSafe
public final class CtxTriggerRuleTimeWindow {

    @Json(name = "operator")
    private String operator;

    @Json(name = "unit")
    private String unit;

    /**
     * Value only has meaning together with unit and operator. This class neither validates nor
     * converts them.
     */
    @Json(name = "value")
    private int value;

    /**
     * @return operator of the time window.
     */
    public String getOperator() {
        return operator;
    }

    /**
     * @return unit of the rule time frame.
     */
    public String getUnit() {
        return unit;
    }

    /**
     * @return value of the unit.
     */
    public int getValue() {
        return value;
    }
}
