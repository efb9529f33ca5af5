package com.valranix.appconnect.sdk.ctxtrigger.mapper;

import com.valranix.appconnect.sdk.ctxtrigger.CtxTriggerMachineData;
import com.valranix.appconnect.sdk.ctxtrigger.network.CtxTriggerMachine;
import com.valranix.appconnect.sdk.ctxtrigger.network.CtxTriggerMachineRules;
import com.valranix.appconnect.sdk.db.CtxTriggerStateMachineEntity;
import com.valranix.appconnect.sdk.db.CtxTriggerStateRulesEntity;

import java.util.Date;

/**
 * Static mappers between the network model, the DB entities and CtxTriggerMachineData. A null
 * argument is not handled and ends in a NullPointerException.
 */
public final class CtxTriggerMapperUtil {

    /**
     * Convert from DB entity to CtxTriggerMachineData representation.
     *
     * @param ctxTriggerStateMachineEntity the entity pulled from DB.
     * @return CtxTriggerMachineData the state machine representation.
     */
    public static CtxTriggerMachineData toStatusContainer(CtxTriggerStateMachineEntity ctxTriggerStateMachineEntity) {
        return new CtxTriggerMachineData(ctxTriggerStateMachineEntity.ctxTriggerId,
                ctxTriggerStateMachineEntity.state, ctxTriggerStateMachineEntity.stateTimestamp,
                ctxTriggerStateMachineEntity.sessionScoped, ctxTriggerStateMachineEntity.version);
    }

    /**
     * Convert from Network Model to CtxTriggerMachineData representation.
     *
     * @param ctxTriggerMachine the machine pulled from Server.
     * @return the state machine representation.
     */
    public static CtxTriggerMachineData toStatusContainer(CtxTriggerMachine ctxTriggerMachine) {
        // A machine fresh from the server starts in state 0, with its state timestamp at the epoch
        // (new Date(0L)).
        return new CtxTriggerMachineData(ctxTriggerMachine.getCtxTriggerId(),
                0, new Date(0L), ctxTriggerMachine.isSessionScoped(), ctxTriggerMachine.getVersion());
    }

    /**
     * Convert from network response to CtxTriggerStateMachineEntity
     *
     * @param ctxTriggerMachine the network response object.
     * @return CtxTriggerStateMachineEntity the entity to be stored in DB.
     */
    public static CtxTriggerStateMachineEntity toMachineEntity(CtxTriggerMachine ctxTriggerMachine) {
        // Same initial state as above. The entity constructor takes id, version, state, timestamp,
        // sessionScoped, which is a different order from CtxTriggerMachineData.
        return new CtxTriggerStateMachineEntity(ctxTriggerMachine.getCtxTriggerId(), ctxTriggerMachine.getVersion(),
                0, new Date(0L), ctxTriggerMachine.isSessionScoped());
    }

    /**
     * Convert from CtxTriggerMachineData to CtxTriggerStateRulesEntity
     *
     * @param ctxTriggerMachineData  the object with state machine information.
     * @param ctxTriggerMachineRules the rules representation to convert to DB entity.
     * @param capturedEventPayload   the captured event payload.
     * @return CtxTriggerStateRulesEntity the entity to be stored in DB, or null if it could not be created.
     */
    public static CtxTriggerStateRulesEntity toStateRulesEntity(CtxTriggerMachineData ctxTriggerMachineData,
                                                                CtxTriggerMachineRules ctxTriggerMachineRules,
                                                                String capturedEventPayload) {
        // Any IndexOutOfBoundsException raised while building the entity gives null.
        // InsertNewCapturedRuleQuery then reports FALSE without writing anything.
        try {
            return new CtxTriggerStateRulesEntity(
                    ctxTriggerMachineData.getMachineId(),
                    ctxTriggerMachineRules.getEventName(),
                    ctxTriggerMachineRules.getTargetState(),
                    ctxTriggerMachineRules.getCurrentState(),
                    capturedEventPayload
            );
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }
}
