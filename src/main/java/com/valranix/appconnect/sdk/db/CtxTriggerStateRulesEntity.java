package com.valranix.appconnect.sdk.db;

/**
 * A rule of a context trigger state machine captured by an event, with the event's payload. Row of the CtxTriggerStateRules table.
 */
public class CtxTriggerStateRulesEntity {

    /** column _id */
    public long rulesId;

    /** column MACHINE_ID */
    public String machineId;

    /** column EVENT_NAME */
    public String eventName;

    /** column TARGET_STATE */
    public int targetState;

    /** column CURRENT_STATE */
    public int[] currentState;

    /** column CAPTURED_EVENT_PAYLOAD */
    public String capturedEventPayload;

    public CtxTriggerStateRulesEntity(
            final String machineId,
            final String eventName,
            final int targetState,
            final int[] currentState,
            final String capturedEventPayload) {
        this.machineId = machineId;
        this.eventName = eventName;
        this.targetState = targetState;
        this.currentState = currentState;
        this.capturedEventPayload = capturedEventPayload;
    }
}
