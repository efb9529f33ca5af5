package com.valranix.appconnect.sdk.iamessaging;

import androidx.core.util.Pair;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.internal.InAppCheckStep;
import com.valranix.appconnect.sdk.util.IdContainer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Drops the messages their frequency capping forbids: shown their maximum number of times, or
 * shown too recently.
 */
public final class InAppCappingCheck extends InAppCheckStep {

    private final DisplayedInAppRecordManager recordManager;
    private final LinkedList<String> sessionHistory;
    private final int capDataResetInDays;

    public InAppCappingCheck(final DisplayedInAppRecordManager recordManager, final LinkedList<String> sessionHistory,
                             final int capDataResetInDays) {
        this.recordManager = recordManager;
        this.sessionHistory = sessionHistory;
        this.capDataResetInDays = capDataResetInDays;
    }

    @Override
    public void check(final Event event, final List<InAppCheckTypes.ControllerTriggerPair> pairs) {
        final List<InAppCheckTypes.ControllerTriggerPair> allowed = new ArrayList<>(pairs.size());
        for (final InAppCheckTypes.ControllerTriggerPair pair : pairs) {
            final InAppCheckInput controller = pair.controller;
            final Pair<Integer, Long> record = recordManager.getDisplayedRecord(controller.message.getInappMessageId());
            if (record == null || controller.frequencyCappingController.canDisplay(
                    controller.deviceManager.getDevice().getDeviceId(), record)) {
                allowed.add(pair);
                // The display InAppInboxCheck records is marked pending here, kept for the cap reset days.
                recordManager.markDisplayed(new IdContainer(controller.sessionProvider.getCurrentSessionId(),
                        controller.deviceManager.getDevice().getDeviceId(), controller.customerIdProvider.getCustomerId(),
                        controller.message.getInappMessageId()), capDataResetInDays, !controller.message.getIsGlobalCappingExcluded());
            }
        }
        callback.onComplete(allowed);
    }
}
