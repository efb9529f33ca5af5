package com.valranix.appconnect.sdk.ctxtrigger.network;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

import java.util.List;

/**
 * Holds information about a single state machine and it's rules.
 */
@NullSafe
public final class CtxTriggerMachine {

    /**
     * Unlike the other fields this one is package-private, so code in this package can set it
     * directly.
     */
    @Json(name = "actions")
    List<CtxTriggerMachineAction> actionTypes;

    @Json(name = "contextSchema")
    private CtxTriggerMachineContextSchema contextSchema;

    /**
     * Used as the machine id by the mappers, and as the key of the completed-events map in
     * CtxTriggerDao.
     */
    @Json(name = "contextTriggerId")
    private String ctxTriggerId;

    @Json(name = "triggerRules")
    private List<CtxTriggerMachineRules> triggerMachineRules;

    @Json(name = "sessionScoped")
    private boolean sessionScoped;

    /**
     * Primitive fields read 0 or false when never assigned. The version is copied into both the
     * data object and the DB entity.
     */
    @Json(name = "version")
    private int version;

    /**
     * @return actionTypes in current triggerMachine Object.
     */
    public List<CtxTriggerMachineAction> getActionTypes() {
        // Returned as held, not copied.
        return actionTypes;
    }

    /**
     * @return Context Schema in current triggerMachine Object.
     */
    public CtxTriggerMachineContextSchema getContextSchema() {
        return contextSchema;
    }

    /**
     * @return UID of current machine.
     */
    public String getCtxTriggerId() {
        return ctxTriggerId;
    }

    /**
     * @return trigger rules in current machine.
     */
    public List<CtxTriggerMachineRules> getTriggerMachineRules() {
        return triggerMachineRules;
    }

    /**
     * @return version of current machine.
     */
    public int getVersion() {
        return version;
    }

    /**
     * @return true if this machine is session scoped, false if not.
     */
    public boolean isSessionScoped() {
        return sessionScoped;
    }
}
