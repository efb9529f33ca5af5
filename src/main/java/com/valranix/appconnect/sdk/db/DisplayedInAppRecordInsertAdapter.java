/*
 * Records that an in-app message was displayed by writing an InAppEntity into the
 * DisplayedInAppRecord table. It binds seven columns and replaces any conflicting row.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DisplayedInAppRecordInsertAdapter extends androidx.room.EntityInsertionAdapter<InAppEntity> {
  public DisplayedInAppRecordInsertAdapter(androidx.room.RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE removes any existing row that conflicts, for example on `_id`, before inserting.
    // Re-saving an entity with the same id therefore overwrites its record.
    return "INSERT OR REPLACE INTO `DisplayedInAppRecord` (`_id`,`INAPP_ID`,`DISPLAY_DATE`,`DEVICE_ID`,`CUSTOMER_ID`,`SESSION_ID`,`GLOBAL_CAPPING_EXCLUDED`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, InAppEntity value) {
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
    if (value.inAppId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.inAppId);
    }
    final Long _tmp;
    // displayDate goes through DatabaseTypeConverters.dateToTimestamp, the same conversion the
    // other date columns here use, so DisplayedInAppRecordDeleteExpiredQuery can compare it as a
    // number.
    _tmp = DatabaseTypeConverters.dateToTimestamp(value.displayDate);
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, _tmp);
    }
    if (value.deviceId == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.deviceId);
    }
    if (value.customerId == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.customerId);
    }
    if (value.sessionId == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.sessionId);
    }
    final int _tmp_1;
    // The boolean is stored as 1 or 0 because SQLite has no boolean type.
    _tmp_1 = value.globalCappingExcluded ? 1 : 0;
    statement.bindLong(7, _tmp_1);
  }
}
