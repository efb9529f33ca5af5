/*
 * Inserts an APMRecordEntity as one APMRecord row, binding the id to placeholder 1 and the payload
 * text to placeholder 2; Room's EntityInsertionAdapter calls bind once per entity.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class ApmRecordInsertionAdapter extends EntityInsertionAdapter<APMRecordEntity> {
    public ApmRecordInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `APMRecord` (`_id`,`PAYLOAD`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, APMRecordEntity apmRecordEntity) {
        if (apmRecordEntity.id == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, apmRecordEntity.id.longValue());
        }
        if (apmRecordEntity.payload == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, apmRecordEntity.payload);
        }
    }
}
