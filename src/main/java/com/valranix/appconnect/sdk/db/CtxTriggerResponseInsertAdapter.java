/*
 * Writes a CtxTriggerResponseEntity into the CtxTriggerResponse table, replacing any conflicting
 * row. It stores the entity's date as an epoch-style long via DatabaseTypeConverters.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CtxTriggerResponseInsertAdapter extends androidx.room.EntityInsertionAdapter<CtxTriggerResponseEntity> {
  public CtxTriggerResponseInsertAdapter(androidx.room.RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `CtxTriggerResponse` (`_id`,`MACHINE_UPDATE_STATE_TIMESTAMP`,`CONTENT`) VALUES (?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, CtxTriggerResponseEntity value) {
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      // In this table the `_id` key is a string, while most of the other tables here bind a long.
      statement.bindString(1, value.id);
    }
    final Long _tmp;
    // createdTimestamp is converted to a Long for the MACHINE_UPDATE_STATE_TIMESTAMP column. If
    // the converter returns null, SQL NULL is bound.
    _tmp = DatabaseTypeConverters.dateToTimestamp(value.createdTimestamp);
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, _tmp);
    }
    if (value.content == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.content);
    }
  }
}
