/*
 * Holds a reusable Room statement that deletes every row of CtxTriggerStateMachine. It takes no
 * parameters.
 */
package com.valranix.appconnect.sdk.db;

public final class CtxTriggerStateMachineDeleteAllQuery extends androidx.room.SharedSQLiteStatement {
  public CtxTriggerStateMachineDeleteAllQuery(androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM CtxTriggerStateMachine";
    return _query;
  }
}
