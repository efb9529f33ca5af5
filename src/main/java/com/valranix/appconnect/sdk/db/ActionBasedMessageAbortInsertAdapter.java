/*
 * Inserts ActionBasedMessageEntity rows into the ActionBasedMessage table, binding the id, message
 * id and payload to the three placeholders in column order.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ActionBasedMessageAbortInsertAdapter extends androidx.room.EntityInsertionAdapter<ActionBasedMessageEntity> {
  public ActionBasedMessageAbortInsertAdapter(androidx.room.RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint conflict, such as a duplicate `_id`, fail the statement and
    // leave the existing row as it is. ActionBasedMessageReplaceInsertAdapter overwrites that row
    // instead.
    return "INSERT OR ABORT INTO `ActionBasedMessage` (`_id`,`MESSAGE_ID`,`MESSAGE_PAYLOAD`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, ActionBasedMessageEntity value) {
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
    if (value.messageId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.messageId);
    }
    if (value.messagePayload == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.messagePayload);
    }
  }
}
