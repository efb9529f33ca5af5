package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.Collections;
import java.util.List;

/**
 * Record access used when the database could not be opened: stores nothing and reports failure.
 */
public final class NoOpEventDBI implements AppConnectDataDBI<Event> {

    @Override
    public void insert(final Event record, final Callback<Boolean> callback) {
        if (callback != null) {
            callback.onComplete(false);
        }
    }

    @Override
    public void deleteRecords(final List<Event> records, final Callback<Boolean> callback) {
        if (callback != null) {
            callback.onComplete(false);
        }
    }

    @Override
    public void getTopRecords(final Callback<List<Event>> callback, final int numOfRecords) {
        if (callback != null) {
            callback.onComplete(Collections.<Event>emptyList());
        }
    }

    @Override
    public void getRecordCount(final Callback<Long> callback) {
        if (callback != null) {
            callback.onComplete(0L);
        }
    }
}
