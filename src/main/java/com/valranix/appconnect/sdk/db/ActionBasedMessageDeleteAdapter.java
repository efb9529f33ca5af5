/*
 * Binds an entity's row id into a one-parameter DELETE on the ActionBasedMessage table, so Room
 * can remove that message's row by `_id`.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ActionBasedMessageDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<ActionBasedMessageEntity> {
  public ActionBasedMessageDeleteAdapter(androidx.room.RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `ActionBasedMessage` WHERE `_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, ActionBasedMessageEntity value) {
    // A null id binds NULL, which no `_id = ?` comparison matches, so nothing is deleted.
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
  }
}
