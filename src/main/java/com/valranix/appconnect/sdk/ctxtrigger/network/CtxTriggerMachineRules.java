package com.valranix.appconnect.sdk.ctxtrigger.network;

import com.valranix.appconnect.sdk.network.models.InAppMessageCondition;
import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Part of the machine model that will compose rules with their current status updates and target state.
 */
@NullSafe
public final class CtxTriggerMachineRules {

    /**
     * The list of attribute conditions of the rule.
     */
    @Json(name = "attributeConditions")
    private List<InAppMessageCondition> attributeConditions;

    /**
     * The current states this rule applies to.
     */
    @Json(name = "currentState")
    @RequiredField
    private int[] currentState;

    /**
     * The list of device property conditions for the rule.
     */
    @Json(name = "devicePropertyConditions")
    private List<InAppMessageCondition> devicePropertyConditions;

    /**
     * The event name that triggers the rule.
     */
    @Json(name = "eventName")
    @RequiredField
    private String eventName;

    /**
     * The target state of the rule.
     */
    @Json(name = "targetState")
    @RequiredField
    private int targetState;

    /**
     * The time window constraint of the rule.
     */
    @Json(name = "timeWindow")
    private CtxTriggerRuleTimeWindow timeWindow;

    /**
     * @return list of attribute conditions for the rules.
     */
    public List<InAppMessageCondition> getAttributeConditions() {
        return attributeConditions;
    }

    /**
     * @return current states of the next transition.
     */
    public int[] getCurrentState() {
        // Returns the array itself. Writing into it changes this rule's equality and hash code.
        return currentState;
    }

    /**
     * @return a list of device properties condition for the rule.
     */
    public List<InAppMessageCondition> getDevicePropertyConditions() {
        return devicePropertyConditions;
    }

    /**
     * @return name for the event that will trigger this rule.
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * @return state that will be applied if all other conditions are met for the rule.
     */
    public int getTargetState() {
        return targetState;
    }

    /**
     * @return time window constraint of the rule.
     */
    public CtxTriggerRuleTimeWindow getTimeWindow() {
        return timeWindow;
    }

    /**
     * Equality covers every field, and currentState is compared by content.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CtxTriggerMachineRules that = (CtxTriggerMachineRules) o;
        // eventName must be non-null on this side. The other object's eventName may be null.
        return targetState == that.targetState && eventName.equals(that.eventName) &&
                Objects.equals(attributeConditions, that.attributeConditions) &&
                Objects.equals(devicePropertyConditions, that.devicePropertyConditions) &&
                Arrays.equals(currentState, that.currentState) &&
                Objects.equals(timeWindow, that.timeWindow);
    }

    @Override
    public int hashCode() {
        // currentState stays out of Objects.hash, which would use the array's identity hash.
        // Arrays.hashCode below keeps equal contents hashing equally, matching equals.
        int result = Objects.hash(eventName, attributeConditions, devicePropertyConditions, targetState, timeWindow);
        result = 31 * result + Arrays.hashCode(currentState);
        return result;
    }
}
