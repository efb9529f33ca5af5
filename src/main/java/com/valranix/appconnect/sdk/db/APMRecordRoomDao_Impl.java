/*
 * Room DAO implementation for the APMRecord table, whose rows become APMRecordEntity objects built
 * from the _id and PAYLOAD columns. Each read acquires a pooled RoomSQLiteQuery, runs it through
 * DBUtil and copies cursor rows into new entities. It closes the cursor and releases the query in
 * finally so neither leaks when mapping throws. Each write opens its own transaction on the held
 * RoomDatabase and commits only when setTransactionSuccessful is reached. If an exception skips
 * that call, endTransaction rolls the work back.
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

public final class APMRecordRoomDao_Impl implements APMRecordRoomDao {
    private final RoomDatabase database;
    /**
     * The insert adapter backs both insert and insertAll. The delete adapter matches whole
     * entities rather than ids.
     */
    private final ApmRecordInsertionAdapter insertAdapter;
    private final ApmRecordDeletionAdapter deleteAdapter;

    @Override
    public List<APMRecordEntity> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM APMRecord", 0);
        // Room's guard against running this blocking read while a coroutine transaction is
        // suspended.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int payloadColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PAYLOAD");
            // Pre-sizes the list to the row count so it is not grown while copying.
            List<APMRecordEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL column maps to a null field rather than to 0 or an empty string.
                result.add(new APMRecordEntity(cursor.isNull(idColumnIndex) ? null : Long.valueOf(cursor.getLong(idColumnIndex)), cursor.isNull(payloadColumnIndex) ? null : cursor.getString(payloadColumnIndex)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<APMRecordEntity> getAll(int i) {
        // Same mapping as getAll(), but the LIMIT caps the row count. For example, i = 50 returns
        // at most 50 rows. SQLite treats a negative limit as no limit.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM APMRecord LIMIT ?", 1);
        query.bindLong(1, i);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int payloadColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PAYLOAD");
            List<APMRecordEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new APMRecordEntity(cursor.isNull(idColumnIndex) ? null : Long.valueOf(cursor.getLong(idColumnIndex)), cursor.isNull(payloadColumnIndex) ? null : cursor.getString(payloadColumnIndex)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public APMRecordRoomDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ApmRecordInsertionAdapter(database);
        this.deleteAdapter = new ApmRecordDeletionAdapter(database);
    }

    /**
     * The entity columns are plain long and text, so no type converters are declared.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll(List<APMRecordEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter deletes every listed entity inside one transaction, so a failure
            // part-way removes none of them.
            this.deleteAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Builds one placeholder per id, so three ids give "IN (?,?,?)". The statement is compiled
     * fresh each call because its length varies.
     */
    @Override
    public void deleteById(Long[] ids) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM APMRecord WHERE _id IN (");
        StringUtil.appendPlaceholders(builder, ids.length);
        builder.append(")");
        SupportSQLiteStatement statement = this.database.compileStatement(builder.toString());
        int i = 1;
        for (Long l : ids) {
            // A null id binds SQL NULL, which never equals any _id under IN, so that slot deletes
            // nothing.
            if (l == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, l);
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
    public Long getCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM APMRecord", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        Long l = null;

        try {
            // COUNT always yields one row, so l is normally set. The checks only protect the
            // cursor read, leaving null if no value comes back.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                l = cursor.getLong(0);
            }
            return l;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(APMRecordEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<APMRecordEntity> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Inserting the whole list inside one transaction means either all rows are written
            // or, on an exception, none are.
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
