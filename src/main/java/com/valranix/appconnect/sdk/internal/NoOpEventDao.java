package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.EventEntity;
import com.valranix.appconnect.sdk.db.EventRoomDao;

import java.util.Collections;
import java.util.List;

/**
 * A no-op implementation of {@link EventRoomDao}.
 * <p>
 * All written data is discarded. All query methods return an empty list or zero.
 */
public final class NoOpEventDao implements EventRoomDao {

    @Override
    public void insertAll(final List<EventEntity> events) {
        // no-op.
    }

    @Override
    public void deleteAll(final EventEntity... events) {
        // no-op.
    }

    @Override
    public List<EventEntity> getAll() {
        // Returns the immutable shared empty list, so callers cannot add to it.
        return Collections.emptyList();
    }

    @Override
    public List<EventEntity> getAll(final int maxCapacity) {
        return Collections.emptyList();
    }

    @Override
    public Long getCount() {
        // Returns a non-null zero, so unboxing the count cannot throw.
        return 0L;
    }

    @Override
    public void insert(final EventEntity eventEntity) {
        // no-op.
    }

    @Override
    public void deleteById(final Long[] ids) {
        // no-op.
    }
}
