/*
 * Room DAO for the CRASH table, whose rows hold an _id and a PAYLOAD string. The four write
 * methods run in their own transaction on the shared RoomDatabase, through CrashInsertAdapter,
 * CrashDeleteAdapter or a compiled DELETE statement. The reads run a pooled RoomSQLiteQuery, map
 * cursor rows into CrashEntity objects, and close the cursor and release the query in a finally
 * block.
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

public final class CrashRoomDao_Impl implements CrashRoomDao {
    private final RoomDatabase database;
    private final CrashInsertAdapter insertAdapter;
    private final CrashDeleteAdapter deleteAdapter;

    /**
     * Both adapters are built on the same database whose transactions this DAO opens around each
     * write.
     */
    public CrashRoomDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new CrashInsertAdapter(database);
        this.deleteAdapter = new CrashDeleteAdapter(database);
    }

    /**
     * No type converters are needed, because both columns map directly to Long and String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll(CrashEntity... items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(Long[] ids) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM CRASH WHERE _id IN (");
        StringUtil.appendPlaceholders(stringBuilder, ids.length);
        stringBuilder.append(")");
        String queryBuilder = stringBuilder.toString();
        SupportSQLiteStatement sqliteStatement = this.database.compileStatement(queryBuilder);
        // SQLite bind indices start at 1, so the counter starts there and goes up once per id,
        // following the order of the array.
        int id = 1;
        for (Long value : ids) {
            if (value == null) {
                sqliteStatement.bindNull(id);
            } else {
                sqliteStatement.bindLong(id, value);
            }
            ++id;
        }
        this.database.beginTransaction();
        try {
            // Runs inside its own transaction, so the whole batch of ids is removed together or
            // not at all.
            sqliteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<CrashEntity> getAll() {
        int columnIndex;
        RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM CRASH", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSqlQuery, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int payload = CursorUtil.getColumnIndexOrThrow(cursor, "PAYLOAD");
            ArrayList<CrashEntity> list = new ArrayList<CrashEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                Long idVal;
                // A NULL _id stays null in the entity rather than becoming 0, which getLong would
                // return.
                if (cursor.isNull(id)) {
                    columnIndex = id;
                    idVal = null;
                } else {
                    columnIndex = id;
                    idVal = cursor.getLong(columnIndex);
                }
                // A NULL PAYLOAD is likewise kept as null instead of being read as a string.
                String payloadVal = cursor.isNull(payload) ? null : cursor.getString(payload);
                list.add(new CrashEntity(idVal, payloadVal));
                id = columnIndex;
            }
            ArrayList<CrashEntity> arrayList = list;
            return arrayList;
        } finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    @Override
    public List<CrashEntity> getAll(int limit) {
        int columnIndex;
        RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM CRASH LIMIT ?", 1);
        roomSqlQuery.bindLong(1, limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSqlQuery, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int payload = CursorUtil.getColumnIndexOrThrow(cursor, "PAYLOAD");
            ArrayList<CrashEntity> list = new ArrayList<CrashEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                Long idVal;
                if (cursor.isNull(id)) {
                    columnIndex = id;
                    idVal = null;
                } else {
                    columnIndex = id;
                    idVal = cursor.getLong(columnIndex);
                }
                String payloadVal = cursor.isNull(payload) ? null : cursor.getString(payload);
                list.add(new CrashEntity(idVal, payloadVal));
                id = columnIndex;
            }
            ArrayList<CrashEntity> arrayList = list;
            return arrayList;
        } finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    @Override
    public Long getCount() {
        Long result = null;
        RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM CRASH", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSqlQuery, false, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getLong(0);
            }
            return result;
        } finally {
            cursor.close();
            roomSqlQuery.release();
        }
    }

    @Override
    public void insert(CrashEntity entity) {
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
    public void insertAll(List<CrashEntity> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
