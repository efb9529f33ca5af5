/*
 * Answers every context-trigger data request at once, on the calling thread, with an empty or
 * negative result. Writes report false, queries give an empty list, an empty SetMap or a null
 * pair, and insertResponse stores nothing. Each method that takes a callback checks it for null
 * first, so passing null is allowed, and the call then has no effect.
 */
package com.valranix.appconnect.sdk.db.noop;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.ctxtrigger.CtxTriggerMachineData;
import com.valranix.appconnect.sdk.ctxtrigger.network.CtxTriggerMachine;
import com.valranix.appconnect.sdk.ctxtrigger.network.CtxTriggerMachineRules;
import com.valranix.appconnect.sdk.ctxtrigger.query.CtxTriggerDataDBI;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.SetMap;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Collections;
import java.util.List;

import androidx.core.util.Pair;

public class NoOpCtxTriggerDBI implements CtxTriggerDataDBI {

    @Override
    public void deleteAndInsertNewMachines(List<CtxTriggerMachine> newMachines, Callback<Boolean> callback) {
        if (callback != null) {
            // false tells the caller the machines were not replaced; the new list is never read.
            callback.onComplete(false);
        }
    }

    /**
     * The callback is answered at once with false, as no records are kept.
     */
    @Override
    public void deleteRecordsOlderThanCapDate(Callback<Boolean> callback, int currentNotificationVersion) {
        if (callback != null) {
            callback.onComplete(false);
        }
    }

    @Override
    public void getAllStateMachines(Callback<List<CtxTriggerMachineData>> callback) {
        if (callback != null) {
            // The explicit type argument makes the empty list match the callback's element type.
            callback.onComplete(Collections.<CtxTriggerMachineData>emptyList());
        }
    }

    @Override
    public void getCompletedMachines(Callback<SetMap<String, Event>> callback) {
        if (callback != null) {
            // A new SetMap is built on each call rather than shared between calls.
            callback.onComplete(new SetMap<String, Event>());
        }
    }

    @Override
    public void getResponse(Callback<Pair<String, String>> callback) {
        if (callback != null) {
            // null rather than a pair of empty values, so a caller must check for null before
            // reading either element.
            callback.onComplete(null);
        }
    }

    @Override
    public void insertCapturedRule(CtxTriggerMachineData matchedMachine, CtxTriggerMachineRules ctxTriggerMachineRules, Callback<Boolean> callback, CurrentTimeProvider currentTimeProvider, String eventId) {
        if (callback != null) {
            // The matched machine, rules, time provider and event id are all ignored, so nothing
            // is captured and no machine advances.
            callback.onComplete(false);
        }
    }

    @Override
    public void insertResponse(String response) {
        // do nothing
    }

    @Override
    public void refreshCancelledStateMachines(Callback<Boolean> callback) {
        // Cancelled machines are not refreshed; false reports that no refresh took place.
        if (callback != null) {
            callback.onComplete(false);
        }
    }
}
