/*
 * Query step that records one in-app item event: it builds an InAppEntity from the ids in the
 * container, the current time and the viewed flag, inserts or replaces it through the DaoProvider
 * passed to query, and reports whether the insert produced a row id.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.InAppEntity;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.IdContainer;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Date;

public final class InsertInAppEventRunnable extends QueryRunnable {

    public final IdContainer idContainer;
    public final CurrentTimeProvider timeProvider;
    public final boolean viewed;

    public InsertInAppEventRunnable(DaoProvider daoProvider, Callback callback, CurrentTimeProvider timeProvider, IdContainer idContainer, boolean viewed) {
        super(daoProvider, callback);
        this.timeProvider = timeProvider;
        this.idContainer = idContainer;
        this.viewed = viewed;
    }

    @Override
    public Object query(DaoProvider daoProvider) {
        // The time is read when query runs, not when the runnable is built, so a queued runnable
        // stores the time it actually executed.
        final InAppEntity inAppEntity = new InAppEntity(
                idContainer.getItemId(),
                new Date(timeProvider.getTimeInMillis()),
                idContainer.getSessionId(),
                idContainer.getDeviceId(),
                idContainer.getCustomerId(),
                viewed
        );

        // insertOrReplace returning -1L gives Boolean false; any other id, such as 42, gives true.
        return daoProvider.getInAppDao().insertOrReplace(inAppEntity) != -1L;
    }

    @Override
    public Object getOnFailedResult() {
        // Boolean.FALSE matches the false that query itself returns when the insert yields no row.
        return Boolean.FALSE;
    }
}
