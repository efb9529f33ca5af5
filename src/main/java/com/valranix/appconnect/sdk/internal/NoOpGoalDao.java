/*
 * Goal store that keeps nothing: each insert or cleanup reports Boolean.FALSE and each fetch
 * reports an empty list, with the callback invoked directly on the calling thread.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.goal.db.GoalDataDBI;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.Collections;
import java.util.Date;

public final class NoOpGoalDao implements GoalDataDBI {

    @Override
    public void insertGoal(String appName,
                           String eventId,
                           Date date,
                           String payload,
                           Callback callback) {
        // A null callback is accepted and simply skipped.
        if (callback != null) {
            callback.onComplete(Boolean.FALSE);
        }
    }

    @Override
    public void fetchConversionEventNames(Callback callback) {
        if (callback != null) {
            callback.onComplete(Collections.emptyList());
        }
    }

    @Override
    public void fetchActivePayloadsForEvent(String appName,
                                            Date date,
                                            Callback callback) {
        // This fetch calls the callback without a null check, so callers must pass one.
        callback.onComplete(Collections.emptyList());
    }

    @Override
    public void removeExpiredGoals(Date date,
                                   Callback callback) {
        if (callback != null) {
            callback.onComplete(Boolean.FALSE);
        }
    }

}
