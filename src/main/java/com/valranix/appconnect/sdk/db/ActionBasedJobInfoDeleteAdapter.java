/*
 * Binds an entity's row id into a one-parameter DELETE on the ActionBasedJobInfo table, so Room
 * can remove that entity's row by its `_id`.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ActionBasedJobInfoDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<ActionBasedJobInfoEntity> {
  public ActionBasedJobInfoDeleteAdapter(androidx.room.RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `ActionBasedJobInfo` WHERE `_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, ActionBasedJobInfoEntity value) {
    // A null id binds SQL NULL, and `_id = NULL` matches no row, so deleting an entity with no id
    // removes nothing.
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
  }
}
