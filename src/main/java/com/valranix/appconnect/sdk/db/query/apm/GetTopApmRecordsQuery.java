package com.valranix.appconnect.sdk.db.query.apm;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.APMRecordEntity;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.apm.APMRecord;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the oldest stored APM records, at most the given number. A row whose JSON cannot be read is
 * left out.
 */
public final class GetTopApmRecordsQuery extends QueryRunnable<List<APMRecord>> {

    private final int limit;

    public GetTopApmRecordsQuery(final DaoProvider daoProvider, final Callback<List<APMRecord>> callback, final int limit) {
        super(daoProvider, callback);
        this.limit = limit;
    }

    @Override
    public List<APMRecord> query(final DaoProvider daoProvider) {
        final List<APMRecordEntity> entities = daoProvider.getApmRecordRoomDao().getAll(limit);
        final List<APMRecord> records = new ArrayList<>(entities.size());
        for (final APMRecordEntity entity : entities) {
            final APMRecord record = AppConnectJsonConverter.getInstance().fromJson(entity.payload, APMRecord.class);
            if (record != null) {
                record.setDatabaseId(entity.id);
                records.add(record);
            }
        }
        return records;
    }

    @Override
    public List<APMRecord> getOnFailedResult() {
        return new ArrayList<>(0);
    }
}
