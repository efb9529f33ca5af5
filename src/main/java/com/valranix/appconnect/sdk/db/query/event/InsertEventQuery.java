package com.valranix.appconnect.sdk.db.query.event;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.EventEntity;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

/**
 * Stores a event as JSON. Beyond the event storage limit the oldest events are dropped. The result tells whether it was stored.
 */
public final class InsertEventQuery extends QueryRunnable<Boolean> {

    private final Event record;

    public InsertEventQuery(final DaoProvider daoProvider, final Callback<Boolean> callback, final Event record) {
        super(daoProvider, callback);
        this.record = record;
    }

    @Override
    public Boolean query(final DaoProvider daoProvider) {
        final String payload = AppConnectJsonConverter.getInstance().toJson(record);
        if (payload == null) {
            return false;
        }
        daoProvider.getEventRoomDao().insert(new EventEntity(null, payload));
        final long count = daoProvider.getEventRoomDao().getCount();
        final long excess = count - daoProvider.getEventStorageLimit();
        if (excess > 0) {
            final List<EventEntity> oldest = daoProvider.getEventRoomDao().getAll((int) excess);
            final Long[] ids = new Long[oldest.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = oldest.get(i).id;
            }
            daoProvider.getEventRoomDao().deleteById(ids);
        }
        return true;
    }

    @Override
    public Boolean getOnFailedResult() {
        return false;
    }
}
