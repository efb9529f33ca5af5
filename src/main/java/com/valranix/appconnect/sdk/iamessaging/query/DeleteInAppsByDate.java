/*
 * Background query that deletes in-app records older than a cutoff date through the in-app DAO and
 * reports TRUE once the DAO call returns.
 */
package com.valranix.appconnect.sdk.iamessaging.query;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.Date;

public class DeleteInAppsByDate extends QueryRunnable<Boolean> {

    private final Date cutoffDate;

    public DeleteInAppsByDate(
            DaoProvider daoProvider,
            Callback<Boolean> callback,
            Date cutoffDate) {

        super(daoProvider, callback);
        this.cutoffDate = cutoffDate;
    }

    @Override
    public Boolean query(DaoProvider journalProvider) {

        journalProvider.getInAppDao()
                .deleteRecordsOlderThanCapDate(cutoffDate);

        return Boolean.TRUE;
    }

    @Override
    public Boolean getOnFailedResult() {
        // FALSE is the other outcome the Boolean callback can see, apart from the TRUE that query
        // returns after the delete.
        return Boolean.FALSE;
    }
}
