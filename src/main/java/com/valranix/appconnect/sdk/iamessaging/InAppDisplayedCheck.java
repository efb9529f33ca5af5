package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.internal.InAppCheckStep;

import java.util.List;

/**
 * Binds the record manager the displays are recorded with to each remaining message.
 */
public final class InAppDisplayedCheck extends InAppCheckStep {

    private final DisplayedInAppRecordManager recordManager;

    public InAppDisplayedCheck(final DisplayedInAppRecordManager recordManager) {
        this.recordManager = recordManager;
    }

    @Override
    public void check(final Event event, final List<InAppCheckTypes.ControllerTriggerPair> pairs) {
        for (final InAppCheckTypes.ControllerTriggerPair pair : pairs) {
            pair.controller.bindRecordManager(recordManager);
        }
        callback.onComplete(pairs);
    }
}
