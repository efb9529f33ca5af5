/*
 * Stores a Boolean under one key through the key-value DAO from DaoProvider; key and value are
 * fixed at construction.
 */
package com.valranix.appconnect.sdk.db.query.keyvalue;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

public final class SetBooleanQuery extends QueryRunnable<Boolean> {

    private final String key;
    private final Boolean value;

    /**
     * FALSE is the failure result; query returns TRUE whenever the DAO call returns normally.
     */
    @Override
    public Boolean getOnFailedResult() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean query(final DaoProvider daoProvider) {

        // Key and value pass to the DAO unchecked, without the empty-key guard the getters use.
        daoProvider.getKeyValueRoomDao().setBooleanValue(key, value);

        return Boolean.TRUE;
    }

    public SetBooleanQuery(final DaoProvider daoProvider,
                           final Callback<Boolean> callback,
                           final String key,
                           final Boolean value) {
        super(daoProvider, callback);
        this.key = key;
        this.value = value;
    }
}
