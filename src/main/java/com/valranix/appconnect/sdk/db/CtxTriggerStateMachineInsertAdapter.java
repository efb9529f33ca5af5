/*
 * Inserts a CtxTriggerStateMachineEntity into the CtxTriggerStateMachine table, converting its
 * state timestamp to a Long and its session flag to an integer.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CtxTriggerStateMachineInsertAdapter extends androidx.room.EntityInsertionAdapter<CtxTriggerStateMachineEntity> {
  public CtxTriggerStateMachineInsertAdapter(androidx.room.RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR IGNORE keeps the existing row when the new one conflicts, for example on the same trigger
    // id, and reports no error. Changing a stored machine therefore needs
    // CtxTriggerStateMachineUpdateQuery or a delete first.
    return "INSERT OR IGNORE INTO `CtxTriggerStateMachine` (`_id`,`MACHINE_VERSION`,`MACHINE_STATE`,`MACHINE_UPDATE_STATE_TIMESTAMP`,`SESSION_SCOPED`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, CtxTriggerStateMachineEntity value) {
    if (value.ctxTriggerId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.ctxTriggerId);
    }
    // version and state are primitives, so they are always bound as numbers and never as NULL.
    statement.bindLong(2, value.version);
    statement.bindLong(3, value.state);
    final Long _tmp;
    _tmp = DatabaseTypeConverters.dateToTimestamp(value.stateTimestamp);
    if (_tmp == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, _tmp);
    }
    final int _tmp_1;
    // SQLite has no boolean type, so sessionScoped is stored as 1 for true and 0 for false.
    _tmp_1 = value.sessionScoped ? 1 : 0;
    statement.bindLong(5, _tmp_1);
  }
}
