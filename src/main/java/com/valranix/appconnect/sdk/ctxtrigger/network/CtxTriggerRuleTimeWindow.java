package com.valranix.appconnect.sdk.ctxtrigger.network;

import aa.g_2;

import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * Part of the machine model that will hold the time window constraints for the CtxTriggerRule
 */
@NullSafe
public final class CtxTriggerRuleTimeWindow {

    @g_2(name = "operator")
    private String operator;

    @g_2(name = "unit")
    private String unit;

    /**
     * Value only has meaning together with unit and operator. This class neither validates nor
     * converts them.
     */
    @g_2(name = "value")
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
