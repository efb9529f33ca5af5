/*
 * Asynchronous front for the key-value store. Each getter, setter and remove call builds a query
 * task from the shared daoProvider, the caller's callback and the key's value, then submits it to
 * the thread pool that AppConnectDatabase keeps for dbExecutorConfig.databaseClass. Calls return
 * at once, and the result reaches the caller only through the callback. Getters report the typed
 * value, while set and remove report a Boolean.
 */
package com.valranix.appconnect.sdk.db;

import com.valranix.appconnect.sdk.db.query.keyvalue.GetBooleanQuery;
import com.valranix.appconnect.sdk.db.query.keyvalue.GetFloatQuery;
import com.valranix.appconnect.sdk.db.query.keyvalue.GetIntegerQuery;
import com.valranix.appconnect.sdk.db.query.keyvalue.GetLongQuery;
import com.valranix.appconnect.sdk.db.query.keyvalue.GetStringQuery;
import com.valranix.appconnect.sdk.db.query.keyvalue.RemoveQuery;
import com.valranix.appconnect.sdk.db.query.keyvalue.SetBooleanQuery;
import com.valranix.appconnect.sdk.db.query.keyvalue.SetFloatQuery;
import com.valranix.appconnect.sdk.db.query.keyvalue.SetIntegerQuery;
import com.valranix.appconnect.sdk.db.query.keyvalue.SetLongQuery;
import com.valranix.appconnect.sdk.db.query.keyvalue.SetStringQuery;
import com.valranix.appconnect.sdk.internal.ExecutorProviderForClass;
import com.valranix.appconnect.sdk.util.Callback;

public final class KeyValueDao implements KeyValueDBI {

    /**
     * Passed unchanged into every task this class submits.
     */
    private final AppConnectDaoProvider daoProvider;
    /**
     * Only its databaseClass is read, to pick the executor; the executor is looked up again on
     * every call rather than kept here.
     */
    private final ExecutorProviderForClass dbExecutorConfig;

    public KeyValueDao(AppConnectDaoProvider daoProvider, ExecutorProviderForClass dbExecutorConfig) {
        this.daoProvider = daoProvider;
        this.dbExecutorConfig = dbExecutorConfig;
    }

    @Override
    public void getBoolean(final KeyValueDBI.Key key, Callback<Boolean> callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbExecutorConfig.databaseClass)
                .submitTask(new GetBooleanQuery(daoProvider, callback, key.getValue()));
    }

    @Override
    public void getFloat(final KeyValueDBI.Key key, Callback<Float> callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbExecutorConfig.databaseClass)
                .submitTask(new GetFloatQuery(daoProvider, callback, key.getValue()));
    }

    @Override
    public void getInteger(final KeyValueDBI.Key key, Callback<Integer> callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbExecutorConfig.databaseClass)
                .submitTask(new GetIntegerQuery(daoProvider, callback, key.getValue()));
    }

    @Override
    public void getLong(final KeyValueDBI.Key key, Callback<Long> callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbExecutorConfig.databaseClass)
                .submitTask(new GetLongQuery(daoProvider, callback, key.getValue()));
    }

    @Override
    public void getString(final KeyValueDBI.Key key, Callback<String> callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbExecutorConfig.databaseClass)
                .submitTask(new GetStringQuery(daoProvider, callback, key.getValue()));
    }

    @Override
    public void remove(final Key key, final Callback<Boolean> callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbExecutorConfig.databaseClass)
                .submitTask(new RemoveQuery(daoProvider, callback, key.getValue()));
    }

    @Override
    public void setBoolean(final KeyValueDBI.Key key, final Boolean value, Callback<Boolean> callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbExecutorConfig.databaseClass)
                .submitTask(new SetBooleanQuery(daoProvider, callback, key.getValue(), value));
    }

    @Override
    public void setFloat(final KeyValueDBI.Key key, final Float value, Callback<Boolean> callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbExecutorConfig.databaseClass)
                .submitTask(new SetFloatQuery(daoProvider, callback, key.getValue(), value));
    }

    @Override
    public void setInteger(final KeyValueDBI.Key key, final Integer value, Callback<Boolean> callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbExecutorConfig.databaseClass)
                .submitTask(new SetIntegerQuery(daoProvider, callback, key.getValue(), value));
    }

    @Override
    public void setLong(final KeyValueDBI.Key key, final Long value, Callback<Boolean> callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbExecutorConfig.databaseClass)
                .submitTask(new SetLongQuery(daoProvider, callback, key.getValue(), value));
    }

    @Override
    public void setString(final KeyValueDBI.Key key, final String value, Callback<Boolean> callback) {
        AppConnectDatabase.getThreadPoolExecutorFor(dbExecutorConfig.databaseClass)
                .submitTask(new SetStringQuery(daoProvider, callback, key.getValue(), value));
    }
}
