package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.db.AppConnectDaoProvider;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.db.AppConnectDatabase;
import com.valranix.appconnect.sdk.db.query.event.DeleteEventsQuery;
import com.valranix.appconnect.sdk.db.query.event.GetEventCountQuery;
import com.valranix.appconnect.sdk.db.query.event.GetTopEventsQuery;
import com.valranix.appconnect.sdk.db.query.event.InsertEventQuery;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

/**
 * The events table: each call runs as a query on the events DAO's executor.
 */
public final class EventRoomDataDao implements AppConnectDataDBI<Event> {

    public final AppConnectDaoProvider daoProvider;
    public final ExecutorProviderForClass dbHolder;

    public EventRoomDataDao(final AppConnectDaoProvider daoProvider, final ExecutorProviderForClass dbHolder) {
        this.daoProvider = daoProvider;
        this.dbHolder = dbHolder;
    }

    @Override
    public void insert(final Event record, final Callback<Boolean> callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbHolder.databaseClass)
                .submitTask(new InsertEventQuery(daoProvider, callback, record));
    }

    @Override
    public void deleteRecords(final List<Event> records, final Callback<Boolean> callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbHolder.databaseClass)
                .submitTask(new DeleteEventsQuery(daoProvider, callback, records));
    }

    @Override
    public void getTopRecords(final Callback<List<Event>> callback, final int numOfRecords) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbHolder.databaseClass)
                .submitTask(new GetTopEventsQuery(daoProvider, callback, numOfRecords));
    }

    @Override
    public void getRecordCount(final Callback<Long> callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbHolder.databaseClass)
                .submitTask(new GetEventCountQuery(daoProvider, callback));
    }
}
