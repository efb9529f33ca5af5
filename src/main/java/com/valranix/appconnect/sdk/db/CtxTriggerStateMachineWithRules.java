package com.valranix.appconnect.sdk.db;

import java.util.List;

/**
 * A context trigger state machine with the rules it has captured.
 */
public class CtxTriggerStateMachineWithRules {

    public CtxTriggerStateMachineEntity machine;

    public List<CtxTriggerStateRulesEntity> rules;
}
