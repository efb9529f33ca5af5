package com.valranix.appconnect.sdk.db.query.event;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.EventEntity;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the oldest stored events, at most the given number. A row whose JSON cannot be read is
 * left out.
 */
public final class GetTopEventsQuery extends QueryRunnable<List<Event>> {

    private final int limit;

    public GetTopEventsQuery(final DaoProvider daoProvider, final Callback<List<Event>> callback, final int limit) {
        super(daoProvider, callback);
        this.limit = limit;
    }

    @Override
    public List<Event> query(final DaoProvider daoProvider) {
        final List<EventEntity> entities = daoProvider.getEventRoomDao().getAll(limit);
        final List<Event> records = new ArrayList<>(entities.size());
        for (final EventEntity entity : entities) {
            final Event record = AppConnectJsonConverter.getInstance().fromJson(entity.payload, Event.class);
            if (record != null) {
                record.setDatabaseId(entity.id);
                records.add(record);
            }
        }
        return records;
    }

    @Override
    public List<Event> getOnFailedResult() {
        return new ArrayList<>(0);
    }
}
