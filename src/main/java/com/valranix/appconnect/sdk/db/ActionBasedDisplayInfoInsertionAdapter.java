/*
 * Turns an ActionBasedDisplayInfoEntity into one INSERT OR REPLACE row of ActionBasedDisplayInfo.
 * Room's EntityInsertionAdapter compiles createQuery once and calls bind for each entity it
 * inserts. A row that clashes with an existing one on a unique constraint replaces that row
 * instead of failing.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class ActionBasedDisplayInfoInsertionAdapter extends EntityInsertionAdapter<ActionBasedDisplayInfoEntity> {
    public ActionBasedDisplayInfoInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ActionBasedDisplayInfo` (`_id`,`NOTIFICATION_ID`,`DISPLAY_DATE`,`DEVICE_ID`,`CUSTOMER_ID`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, ActionBasedDisplayInfoEntity actionBasedDisplayInfoEntity) {
        if (actionBasedDisplayInfoEntity.id == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, actionBasedDisplayInfoEntity.id.longValue());
        }
        if (actionBasedDisplayInfoEntity.notificationId == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, actionBasedDisplayInfoEntity.notificationId);
        }
        // DISPLAY_DATE is stored as the Long from DatabaseTypeConverters.dateToTimestamp, not as
        // the date object, so the delete cutoff must use the same units; a null result is bound as
        // NULL.
        Long dateToTimestamp = DatabaseTypeConverters.dateToTimestamp(actionBasedDisplayInfoEntity.displayDate);
        if (dateToTimestamp == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindLong(3, dateToTimestamp.longValue());
        }
        if (actionBasedDisplayInfoEntity.deviceId == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, actionBasedDisplayInfoEntity.deviceId);
        }
        if (actionBasedDisplayInfoEntity.customerId == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, actionBasedDisplayInfoEntity.customerId);
        }
    }
}
