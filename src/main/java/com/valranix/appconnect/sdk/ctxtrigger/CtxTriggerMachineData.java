package com.valranix.appconnect.sdk.ctxtrigger;

import java.util.Date;

/**
 * Where a context trigger state machine stands: its state, since when, whether it restarts with
 * each session, and the version of its rules.
 */
public final class CtxTriggerMachineData {

    private final String machineId;
    private final int state;
    private final Date stateTimestamp;
    private final boolean sessionScoped;
    private final int version;

    public CtxTriggerMachineData(final String machineId, final int state, final Date stateTimestamp,
                                 final boolean sessionScoped, final int version) {
        this.machineId = machineId;
        this.state = state;
        this.stateTimestamp = stateTimestamp;
        this.sessionScoped = sessionScoped;
        this.version = version;
    }

    public String getMachineId() {
        return machineId;
    }

    public int getState() {
        return state;
    }

    public Date getStateTimestamp() {
        return stateTimestamp;
    }

    public boolean isSessionScoped() {
        return sessionScoped;
    }

    public int getVersion() {
        return version;
    }
}
