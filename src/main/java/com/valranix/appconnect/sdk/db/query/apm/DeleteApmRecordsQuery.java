package com.valranix.appconnect.sdk.db.query.apm;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.apm.APMRecord;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the given APM records, which were read from the database. The result tells whether the
 * delete ran.
 */
public final class DeleteApmRecordsQuery extends QueryRunnable<Boolean> {

    private final List<APMRecord> records;

    public DeleteApmRecordsQuery(final DaoProvider daoProvider, final Callback<Boolean> callback, final List<APMRecord> records) {
        super(daoProvider, callback);
        this.records = records;
    }

    @Override
    public Boolean query(final DaoProvider daoProvider) {
        final List<Long> ids = new ArrayList<>(records.size());
        for (final APMRecord record : records) {
            if (record.getDatabaseId() != null) {
                ids.add(record.getDatabaseId());
            }
        }
        daoProvider.getApmRecordRoomDao().deleteById(ids.toArray(new Long[0]));
        return true;
    }

    @Override
    public Boolean getOnFailedResult() {
        return false;
    }
}
