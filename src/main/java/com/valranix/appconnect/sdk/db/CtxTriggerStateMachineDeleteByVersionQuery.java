/*
 * Deletes the state machine row with the given `_id` only if its stored MACHINE_VERSION differs
 * from the bound version. Parameter 1 is the version and parameter 2 is the id.
 */
package com.valranix.appconnect.sdk.db;

public final class CtxTriggerStateMachineDeleteByVersionQuery extends androidx.room.SharedSQLiteStatement {
  public CtxTriggerStateMachineDeleteByVersionQuery(androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM CtxTriggerStateMachine WHERE MACHINE_VERSION != ? AND _id = ?";
    return _query;
  }
}
