/*
 * Holds a reusable Room statement that empties the ActionBasedMessage table. It has no
 * placeholders, so nothing has to be bound before it runs.
 */
package com.valranix.appconnect.sdk.db;

public final class ActionBasedMessageDeleteAllQuery extends androidx.room.SharedSQLiteStatement {
  public ActionBasedMessageDeleteAllQuery(androidx.room.RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM ActionBasedMessage";
    return _query;
  }
}
