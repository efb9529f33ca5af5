/*
 * Deletes one APMRecord row by its _id: Room's EntityDeletionOrUpdateAdapter runs the statement
 * once per entity after bind fills the single placeholder.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class ApmRecordDeletionAdapter extends EntityDeletionOrUpdateAdapter<APMRecordEntity> {
    public ApmRecordDeletionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `APMRecord` WHERE `_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, APMRecordEntity apmRecordEntity) {
        if (apmRecordEntity.id == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, apmRecordEntity.id.longValue());
        }
    }
}
