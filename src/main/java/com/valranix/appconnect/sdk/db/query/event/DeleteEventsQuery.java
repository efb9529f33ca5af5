package com.valranix.appconnect.sdk.db.query.event;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the given events, which were read from the database. The result tells whether the
 * delete ran.
 */
public final class DeleteEventsQuery extends QueryRunnable<Boolean> {

    private final List<Event> records;

    public DeleteEventsQuery(final DaoProvider daoProvider, final Callback<Boolean> callback, final List<Event> records) {
        super(daoProvider, callback);
        this.records = records;
    }

    @Override
    public Boolean query(final DaoProvider daoProvider) {
        final List<Long> ids = new ArrayList<>(records.size());
        for (final Event record : records) {
            if (record.getDatabaseId() != null) {
                ids.add(record.getDatabaseId());
            }
        }
        daoProvider.getEventRoomDao().deleteById(ids.toArray(new Long[0]));
        return true;
    }

    @Override
    public Boolean getOnFailedResult() {
        return false;
    }
}
