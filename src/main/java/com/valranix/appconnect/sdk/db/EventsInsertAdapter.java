/*
 * Inserts EventEntity rows, each an id and a string payload, into the Events table through Room.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventsInsertAdapter extends androidx.room.EntityInsertionAdapter<EventEntity> {
  public EventsInsertAdapter(androidx.room.RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a conflicting `_id` fail the insert instead of overwriting the stored event.
    return "INSERT OR ABORT INTO `Events` (`_id`,`PAYLOAD`) VALUES (?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, EventEntity value) {
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
    if (value.payload == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.payload);
    }
  }
}
