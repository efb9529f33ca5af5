/*
 * Inserts CrashEntity rows (id and string payload) into the Crash table through Room.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CrashInsertAdapter extends androidx.room.EntityInsertionAdapter<CrashEntity> {
  public CrashInsertAdapter(androidx.room.RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a conflicting `_id` fail the insert and leave the stored crash row unchanged.
    return "INSERT OR ABORT INTO `Crash` (`_id`,`PAYLOAD`) VALUES (?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, CrashEntity value) {
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
    if (value.payload == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.payload);
    }
  }
}
