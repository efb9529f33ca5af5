/*
 * Deletes the entry stored under one key through the key-value DAO from DaoProvider, reporting a
 * Boolean outcome.
 */
package com.valranix.appconnect.sdk.db.query.keyvalue;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

public final class RemoveQuery extends QueryRunnable<Boolean> {

    private final String key;

    /**
     * FALSE marks failure, the opposite of the TRUE that query returns once remove completes.
     */
    @Override
    public Boolean getOnFailedResult() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean query(final DaoProvider daoProvider) {

        // No empty-key check runs here; the key goes to the DAO as given.
        daoProvider.getKeyValueRoomDao().remove(key);

        return Boolean.TRUE;
    }

    public RemoveQuery(final DaoProvider daoProvider,
                       final Callback<Boolean> callback,
                       final String key) {
        super(daoProvider, callback);
        this.key = key;
    }
}
