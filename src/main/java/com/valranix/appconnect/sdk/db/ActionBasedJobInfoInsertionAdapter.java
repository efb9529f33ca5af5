/*
 * Turns an ActionBasedJobInfoEntity into one INSERT OR ABORT row of ActionBasedJobInfo, with bind
 * called by Room's EntityInsertionAdapter for each entity. Under ABORT a constraint clash makes
 * the insert fail and leaves the existing row untouched.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class ActionBasedJobInfoInsertionAdapter extends EntityInsertionAdapter<ActionBasedJobInfoEntity> {
    public ActionBasedJobInfoInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `ActionBasedJobInfo` (`_id`,`JOB_ID`,`NOTIFICATION_ID`,`DISPLAY_TIME_IN_MILLIS`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, ActionBasedJobInfoEntity actionBasedJobInfoEntity) {
        if (actionBasedJobInfoEntity.id == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, actionBasedJobInfoEntity.id.longValue());
        }
        if (actionBasedJobInfoEntity.jobId == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, actionBasedJobInfoEntity.jobId);
        }
        if (actionBasedJobInfoEntity.notificationId == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, actionBasedJobInfoEntity.notificationId);
        }
        if (actionBasedJobInfoEntity.displayTimeInMillis == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindLong(4, actionBasedJobInfoEntity.displayTimeInMillis.longValue());
        }
    }
}
