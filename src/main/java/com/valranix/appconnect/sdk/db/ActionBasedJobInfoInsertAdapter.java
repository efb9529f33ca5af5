/*
 * Writes an ActionBasedJobInfoEntity into the ActionBasedJobInfo table through Room, binding its
 * id, job id, notification id and display time to the four placeholders.
 */
package com.valranix.appconnect.sdk.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ActionBasedJobInfoInsertAdapter extends androidx.room.EntityInsertionAdapter<ActionBasedJobInfoEntity> {
  public ActionBasedJobInfoInsertAdapter(androidx.room.RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE means a row that conflicts on a constraint, such as an existing `_id`, is removed
    // and replaced rather than failing the insert.
    return "INSERT OR REPLACE INTO `ActionBasedJobInfo` (`_id`,`JOB_ID`,`NOTIFICATION_ID`,`DISPLAY_TIME_IN_MILLIS`) VALUES (?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, ActionBasedJobInfoEntity value) {
    // Bind positions 1 to 4 follow the column list in createQuery, and each nullable field binds
    // SQL NULL when it is absent.
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
    if (value.jobId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.jobId);
    }
    if (value.notificationId == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.notificationId);
    }
    if (value.displayTimeInMillis == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, value.displayTimeInMillis);
    }
  }
}
