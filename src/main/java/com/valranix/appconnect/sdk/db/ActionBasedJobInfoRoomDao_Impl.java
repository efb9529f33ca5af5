/*
 * Room DAO implementation for the ActionBasedJobInfo table, whose rows carry a job id, a
 * notification id and a display time in milliseconds. The file supplies reads of all rows or of
 * one notification's rows. It offers two insert paths through separate adapters, and deletes by
 * entity list, by job id, by a time value or by a list of notification ids. Reads use pooled
 * queries released in finally. Each write runs in its own transaction and is committed only when
 * setTransactionSuccessful is reached.
 */
package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActionBasedJobInfoRoomDao_Impl implements ActionBasedJobInfoRoomDao {
    private final RoomDatabase database;
    /**
     * insertAll uses this adapter.
     */
    private final ActionBasedJobInfoInsertionAdapter insertAdapter;
    /**
     * insertOrReplace uses this separate adapter, so the two insert methods can behave differently
     * on conflicts.
     */
    private final ActionBasedJobInfoInsertAdapter upsertAdapter;
    private final ActionBasedJobInfoDeleteAdapter deleteAdapter;
    /**
     * Pooled prepared statements that each delete call must acquire and then release in finally.
     */
    private final ActionBasedJobInfoDeleteByDisplayTimeQuery deleteExpiredStatement;
    private final ActionBasedJobInfoDeleteByJobIdQuery deleteByJobIdStatement;

    @Override
    public List<ActionBasedJobInfoEntity> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ActionBasedJobInfo", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int jobIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "JOB_ID");
            int notificationIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NOTIFICATION_ID");
            int displayTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "DISPLAY_TIME_IN_MILLIS");
            List<ActionBasedJobInfoEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes job id, notification id and display time. The primary key
                // is set separately just below.
                ActionBasedJobInfoEntity entity = new ActionBasedJobInfoEntity(cursor.isNull(jobIdColumnIndex) ? null : cursor.getString(jobIdColumnIndex), cursor.isNull(notificationIdColumnIndex) ? null : cursor.getString(notificationIdColumnIndex), cursor.isNull(displayTimeColumnIndex) ? null : Long.valueOf(cursor.getLong(displayTimeColumnIndex)));
                // A NULL _id leaves id null. Otherwise the stored key is copied onto the entity.
                if (cursor.isNull(idColumnIndex)) {
                    entity.id = null;
                } else {
                    entity.id = cursor.getLong(idColumnIndex);
                }
                result.add(entity);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<ActionBasedJobInfoEntity> getAll(String notificationId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ActionBasedJobInfo WHERE NOTIFICATION_ID = ?", 1);
        // A null notificationId binds NULL, and "= NULL" matches no row, so the result is an empty
        // list.
        if (notificationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, notificationId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int jobIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "JOB_ID");
            int notificationIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NOTIFICATION_ID");
            int displayTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "DISPLAY_TIME_IN_MILLIS");
            List<ActionBasedJobInfoEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ActionBasedJobInfoEntity entity = new ActionBasedJobInfoEntity(cursor.isNull(jobIdColumnIndex) ? null : cursor.getString(jobIdColumnIndex), cursor.isNull(notificationIdColumnIndex) ? null : cursor.getString(notificationIdColumnIndex), cursor.isNull(displayTimeColumnIndex) ? null : Long.valueOf(cursor.getLong(displayTimeColumnIndex)));
                if (cursor.isNull(idColumnIndex)) {
                    entity.id = null;
                } else {
                    entity.id = cursor.getLong(idColumnIndex);
                }
                result.add(entity);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public ActionBasedJobInfoRoomDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ActionBasedJobInfoInsertionAdapter(database);
        this.upsertAdapter = new ActionBasedJobInfoInsertAdapter(database);
        this.deleteAdapter = new ActionBasedJobInfoDeleteAdapter(database);
        this.deleteExpiredStatement = new ActionBasedJobInfoDeleteByDisplayTimeQuery(database);
        this.deleteByJobIdStatement = new ActionBasedJobInfoDeleteByJobIdQuery(database);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll(List<ActionBasedJobInfoEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All entities are deleted inside one transaction, so a failure removes none of them.
            this.deleteAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByJobId(String jobId) {
        this.database.assertNotSuspendingTransaction();
        // The statement is bound before the transaction opens and is released in the outer finally
        // even if the delete throws.
        SupportSQLiteStatement statement = this.deleteByJobIdStatement.acquire();
        if (jobId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, jobId);
        }
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteByJobIdStatement.release(statement);
        }
    }

    /**
     * The IN list gets one placeholder per message id, so ["a", "b"] yields "IN (?,?)". The
     * statement is compiled per call because its length varies with the list.
     */
    @Override
    public void deleteByPushMessageId(List<String> list) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM ActionBasedJobInfo WHERE NOTIFICATION_ID IN (");
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        SupportSQLiteStatement statement = this.database.compileStatement(builder.toString());
        int i = 1;
        for (String messageId : list) {
            // A null entry binds NULL, which matches no NOTIFICATION_ID under IN.
            if (messageId == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, messageId);
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteExpired(Long l) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteExpiredStatement.acquire();
        if (l == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, l);
        }
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Releasing here returns the shared statement to the pool whether the transaction
            // committed or threw.
            this.deleteExpiredStatement.release(statement);
        }
    }

    @Override
    public void insertAll(List<ActionBasedJobInfoEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertOrReplace(ActionBasedJobInfoEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The upsert adapter writes the single row inside its own transaction.
            this.upsertAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
