package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.db.AppConnectDaoProvider;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.db.AppConnectDatabase;
import com.valranix.appconnect.sdk.db.CrashEntity;
import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * The crash table, which stores crash events as JSON: each call runs as a query on the crash DAO's
 * executor.
 */
public final class CrashRoomDataDao implements AppConnectDataDBI<Event> {

    public final AppConnectDaoProvider daoProvider;
    public final ExecutorProviderForClass dbHolder;

    public CrashRoomDataDao(final AppConnectDaoProvider daoProvider, final ExecutorProviderForClass dbHolder) {
        this.daoProvider = daoProvider;
        this.dbHolder = dbHolder;
    }

    private void submit(final QueryRunnable<?> query) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbHolder.databaseClass).submitTask(query);
    }

    @Override
    public void insert(final Event record, final Callback<Boolean> callback) {
        submit(new QueryRunnable<Boolean>(daoProvider, callback) {
            @Override
            public Boolean query(final DaoProvider provider) {
                final String payload = AppConnectJsonConverter.getInstance().toJson(record);
                if (payload == null) {
                    return false;
                }
                provider.getCrashRoomDao().insert(new CrashEntity(null, payload));
                return true;
            }

            @Override
            public Boolean getOnFailedResult() {
                return false;
            }
        });
    }

    @Override
    public void deleteRecords(final List<Event> records, final Callback<Boolean> callback) {
        submit(new QueryRunnable<Boolean>(daoProvider, callback) {
            @Override
            public Boolean query(final DaoProvider provider) {
                final List<Long> ids = new ArrayList<>(records.size());
                for (final Event record : records) {
                    if (record.getDatabaseId() != null) {
                        ids.add(record.getDatabaseId());
                    }
                }
                provider.getCrashRoomDao().deleteById(ids.toArray(new Long[0]));
                return true;
            }

            @Override
            public Boolean getOnFailedResult() {
                return false;
            }
        });
    }

    @Override
    public void getTopRecords(final Callback<List<Event>> callback, final int numOfRecords) {
        submit(new QueryRunnable<List<Event>>(daoProvider, callback) {
            @Override
            public List<Event> query(final DaoProvider provider) {
                final List<CrashEntity> entities = provider.getCrashRoomDao().getAll(numOfRecords);
                final List<Event> records = new ArrayList<>(entities.size());
                for (final CrashEntity entity : entities) {
                    final Event event = AppConnectJsonConverter.getInstance().fromJson(entity.payload, Event.class);
                    if (event != null) {
                        event.setDatabaseId(entity.id);
                        records.add(event);
                    }
                }
                return records;
            }

            @Override
            public List<Event> getOnFailedResult() {
                return new ArrayList<>(0);
            }
        });
    }

    @Override
    public void getRecordCount(final Callback<Long> callback) {
        submit(new QueryRunnable<Long>(daoProvider, callback) {
            @Override
            public Long query(final DaoProvider provider) {
                final Long count = provider.getCrashRoomDao().getCount();
                return count == null ? 0L : count;
            }

            @Override
            public Long getOnFailedResult() {
                return 0L;
            }
        });
    }
}
