package com.valranix.appconnect.sdk.db;

import java.util.Date;

/**
 * A context trigger state machine: its version, current state and when that state was reached. Row of the CtxTriggerStateMachine table.
 */
public class CtxTriggerStateMachineEntity {

    /** column _id */
    public String ctxTriggerId;

    /** column MACHINE_VERSION */
    public int version;

    /** column MACHINE_STATE */
    public int state;

    /** column MACHINE_UPDATE_STATE_TIMESTAMP */
    public Date stateTimestamp;

    /** column SESSION_SCOPED */
    public boolean sessionScoped;

    public CtxTriggerStateMachineEntity(
            final String ctxTriggerId,
            final int version,
            final int state,
            final Date stateTimestamp,
            final boolean sessionScoped) {
        this.ctxTriggerId = ctxTriggerId;
        this.version = version;
        this.state = state;
        this.stateTimestamp = stateTimestamp;
        this.sessionScoped = sessionScoped;
    }
}
