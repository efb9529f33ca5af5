/*
 * Binds a CrashEntity's id into a one-parameter DELETE on the Crash table, so Room can remove a
 * stored crash record by `_id`.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CrashDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<CrashEntity> {
  public CrashDeleteAdapter(androidx.room.RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `Crash` WHERE `_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, CrashEntity value) {
    // A null id binds NULL, which matches no row under `_id = ?`.
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
  }
}
