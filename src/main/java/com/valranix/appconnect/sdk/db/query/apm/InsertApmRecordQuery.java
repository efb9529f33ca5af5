package com.valranix.appconnect.sdk.db.query.apm;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.APMRecordEntity;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.apm.APMRecord;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.util.Callback;


/**
 * Stores a APM record as JSON. The result tells whether it was stored.
 */
public final class InsertApmRecordQuery extends QueryRunnable<Boolean> {

    private final APMRecord record;

    public InsertApmRecordQuery(final DaoProvider daoProvider, final Callback<Boolean> callback, final APMRecord record) {
        super(daoProvider, callback);
        this.record = record;
    }

    @Override
    public Boolean query(final DaoProvider daoProvider) {
        final String payload = AppConnectJsonConverter.getInstance().toJson(record);
        if (payload == null) {
            return false;
        }
        daoProvider.getApmRecordRoomDao().insert(new APMRecordEntity(null, payload));
        return true;
    }

    @Override
    public Boolean getOnFailedResult() {
        return false;
    }
}
