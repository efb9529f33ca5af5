/*
 * Inserts ActionBasedMessageEntity rows with the same columns and binding order as the abort
 * variant, but overwrites conflicting rows instead of failing.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ActionBasedMessageReplaceInsertAdapter extends androidx.room.EntityInsertionAdapter<ActionBasedMessageEntity> {
  public ActionBasedMessageReplaceInsertAdapter(androidx.room.RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE deletes any row that conflicts with the new one, for example on the same `_id`,
    // and then inserts the new row.
    return "INSERT OR REPLACE INTO `ActionBasedMessage` (`_id`,`MESSAGE_ID`,`MESSAGE_PAYLOAD`) VALUES (?,?,?)";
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
