/*
 * Stores and reads APM records asynchronously. Each method wraps its work in a query object and
 * submits it to the database executor looked up for dbHolder.databaseClass, so calls return at
 * once and results arrive later through the given callback. The executor is looked up again on
 * every call rather than kept in a field.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.apm.APMRecord;
import com.valranix.appconnect.sdk.db.AppConnectDaoProvider;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.db.AppConnectDatabase;
import com.valranix.appconnect.sdk.db.query.apm.DeleteApmRecordsQuery;
import com.valranix.appconnect.sdk.db.query.apm.GetApmRecordCountQuery;
import com.valranix.appconnect.sdk.db.query.apm.GetTopApmRecordsQuery;
import com.valranix.appconnect.sdk.db.query.apm.InsertApmRecordQuery;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

public final class ApmDataDbiImpl implements AppConnectDataDBI {

    public final AppConnectDaoProvider daoProvider;
    public final ExecutorProviderForClass dbHolder;

    public ApmDataDbiImpl(AppConnectDaoProvider daoProvider, ExecutorProviderForClass dbHolder) {
        this.daoProvider = daoProvider;
        this.dbHolder = dbHolder;
    }

    @Override
    public void insert(Object entity, Callback callback) {
        // The entity must be an APMRecord; any other type throws ClassCastException here on the
        // caller's thread, before anything is queued.
        final APMRecord apmRecordEntity = (APMRecord) entity;
        AppConnectDatabase.getThreadPoolExecutorFor(dbHolder.databaseClass).submitTask(
                new InsertApmRecordQuery(daoProvider, callback, apmRecordEntity));
    }

    @Override
    public void deleteRecords(List ids, Callback callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbHolder.databaseClass).submitTask(
                new DeleteApmRecordsQuery(daoProvider, callback, ids));
    }

    @Override
    public void getTopRecords(Callback callback, int numOfRecords) {
        // The record limit goes to the query unchanged; no range check happens here.
        AppConnectDatabase.getThreadPoolExecutorFor(dbHolder.databaseClass).submitTask(
                new GetTopApmRecordsQuery(daoProvider, callback, numOfRecords));
    }

    @Override
    public void getRecordCount(Callback callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbHolder.databaseClass).submitTask(
                new GetApmRecordCountQuery(daoProvider, callback));
    }
}
