/*
 * Deletes display-info records older than a cutoff date through the Room display-info DAO. It
 * reports true once the delete call returns and supplies false as its failure result.
 */
package com.valranix.appconnect.sdk.actionbased.dao;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.Date;

public class DeleteActionBaseDisplayByDate extends QueryRunnable<Boolean> {

    @NonNull
    private final Date cutoffDate;

    public DeleteActionBaseDisplayByDate(@NonNull DaoProvider daoProvider, @NonNull Callback<Boolean> onCompleted, @NonNull Date date) {
        super(daoProvider, onCompleted);
        cutoffDate = date;
    }

    @Override
    @NonNull
    public Boolean getOnFailedResult() {
        return false;
    }

    @NonNull
    @Override
    public Boolean query(@NonNull DaoProvider daoProvider) {
        // Returns true without checking how many rows were removed.
        daoProvider.getActionBasedDisplayInfoRoomDao().deleteRecordsOlderThanCapDate(cutoffDate);
        return true;
    }
}
