/*
 * Synchronous Room access to the KeyValue table, which holds each key's value in separate typed
 * columns (string, integer, boolean, long, float). Every setter and remove acquires its own shared
 * compiled statement, binds the key and value, runs it inside a transaction and releases the
 * statement. Every getter borrows a pooled RoomSQLiteQuery, reads the first row's single column
 * and returns null when the row or value is missing. All methods block the calling thread, and
 * each getter reads only its own type's column, so a value written by setLongValue is not seen by
 * getIntegerValue.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

public final class KeyValueRoomDao_Impl implements KeyValueRoomDao {
    private final RoomDatabase __db;
    /**
     * Statement holder for setStringValue. Each of the five holders below serves exactly one
     * method, and a statement acquired from a holder must be released back to that same holder.
     */
    private final KeyValueInsertAdapter __insertionAdapterOfKeyValue;
    private final SetBooleanStatement __insertionAdapterOfKeyValue_1;
    private final SetFloatStatement __insertionAdapterOfKeyValue_2;
    private final SetIntegerStatement __insertionAdapterOfKeyValue_3;
    private final SetLongStatement __insertionAdapterOfKeyValue_4;
    private final RemoveStatement __preparedStmtOfRemove;

    /**
     * Returns an empty list because no type converters are needed by these queries.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Each statement holder is created once here and shared by all calls on this instance.
     */
    public KeyValueRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfKeyValue = new KeyValueInsertAdapter(__db);
        this.__insertionAdapterOfKeyValue_1 = new SetBooleanStatement(__db);
        this.__insertionAdapterOfKeyValue_2 = new SetFloatStatement(__db);
        this.__insertionAdapterOfKeyValue_3 = new SetIntegerStatement(__db);
        this.__insertionAdapterOfKeyValue_4 = new SetLongStatement(__db);
        this.__preparedStmtOfRemove = new RemoveStatement(__db);
    }

    @Override
    public void setStringValue(final String k, final String value) {
        // Room check that this blocking write is not made from inside a suspending transaction;
        // every method repeats it.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__insertionAdapterOfKeyValue.acquire();
        if (k == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, k);
        }
        // A null value is bound as NULL, so setting null stores NULL and getStringValue then
        // returns null, just as for a missing key.
        if (value == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value);
        }
        // endTransaction without setTransactionSuccessful rolls back, so if executeInsert throws,
        // the write is undone and the exception still propagates. The outer finally returns the
        // statement to its holder on every path so the next call can reuse it.
        try {
            this.__db.beginTransaction();
            try {
                stmt.executeInsert();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__insertionAdapterOfKeyValue.release(stmt);
        }
    }

    @Override
    public void setIntegerValue(final String k, final Integer value) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__insertionAdapterOfKeyValue_3.acquire();
        if (k == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, k);
        }
        if (value == null) {
            stmt.bindNull(2);
        } else {
            // The int is widened to long for binding, so for example -5 is stored as -5 and read
            // back unchanged by getIntegerValue.
            stmt.bindLong(2, value.intValue());
        }
        try {
            this.__db.beginTransaction();
            try {
                stmt.executeInsert();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__insertionAdapterOfKeyValue_3.release(stmt);
        }
    }

    @Override
    public void setBooleanValue(final String k, final Boolean value) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__insertionAdapterOfKeyValue_1.acquire();
        if (k == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, k);
        }
        // Booleans are stored as 1/0, null stays null
        Integer _tmp;
        if (value == null) {
            _tmp = null;
        } else {
            _tmp = value.booleanValue() ? 1 : 0;
        }
        if (_tmp == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, _tmp.intValue());
        }
        try {
            this.__db.beginTransaction();
            try {
                stmt.executeInsert();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__insertionAdapterOfKeyValue_1.release(stmt);
        }
    }

    @Override
    public void setFloatValue(final String k, final Float value) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__insertionAdapterOfKeyValue_2.acquire();
        if (k == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, k);
        }
        if (value == null) {
            stmt.bindNull(2);
        } else {
            // The float is widened exactly to double for binding, and getFloatValue narrows it
            // back, so a stored float reads back unchanged.
            stmt.bindDouble(2, value.floatValue());
        }
        try {
            this.__db.beginTransaction();
            try {
                stmt.executeInsert();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__insertionAdapterOfKeyValue_2.release(stmt);
        }
    }

    @Override
    public void setLongValue(final String k, final Long value) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__insertionAdapterOfKeyValue_4.acquire();
        if (k == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, k);
        }
        if (value == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, value.longValue());
        }
        try {
            this.__db.beginTransaction();
            try {
                stmt.executeInsert();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__insertionAdapterOfKeyValue_4.release(stmt);
        }
    }

    @Override
    public void remove(final String k) {
        this.__db.assertNotSuspendingTransaction();
        // executeUpdateDelete returns the affected row count, but the count is dropped, so
        // removing an absent key completes without any error.
        SupportSQLiteStatement stmt = this.__preparedStmtOfRemove.acquire();
        if (k == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, k);
        }
        try {
            this.__db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfRemove.release(stmt);
        }
    }

    @Override
    public String getStringValue(final String k) {
        final String _sql = "SELECT string_value FROM KeyValue WHERE `key`=?";
        // Borrows a pooled query object sized for one argument; the finally below must release it
        // so the pool gets it back, and the cursor is closed first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (k == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, k);
        }
        this.__db.assertNotSuspendingTransaction();
        String _result_value = null;
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Only the first row is read. If no row matches or the column is NULL, the result
            // stays null, so a missing key and a stored NULL look the same to the caller.
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result_value = _cursor.getString(0);
                }
            }
            return _result_value;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Integer getIntegerValue(final String k) {
        final String _sql = "SELECT integer_value FROM KeyValue WHERE `key`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (k == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, k);
        }
        this.__db.assertNotSuspendingTransaction();
        Integer _result_value = null;
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result_value = Integer.valueOf(_cursor.getInt(0));
                }
            }
            return _result_value;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Boolean getBooleanValue(final String k) {
        final String _sql = "SELECT boolean_value FROM KeyValue WHERE `key`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (k == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, k);
        }
        this.__db.assertNotSuspendingTransaction();
        Boolean _result_value = null;
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        final Integer _tmp;
        try {
            // Example: a stored 0 reads as false, while a stored NULL or no matching row leaves
            // the result null.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = Integer.valueOf(_cursor.getInt(0));
                }
                // Any non-zero stored value reads as true
                if (_tmp != null) {
                    _result_value = _tmp.intValue() != 0;
                }
            }
            return _result_value;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Long getLongValue(final String k) {
        final String _sql = "SELECT long_value FROM KeyValue WHERE `key`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (k == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, k);
        }
        this.__db.assertNotSuspendingTransaction();
        Long _result_value = null;
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result_value = Long.valueOf(_cursor.getLong(0));
                }
            }
            return _result_value;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Float getFloatValue(final String k) {
        final String _sql = "SELECT float_value FROM KeyValue WHERE `key`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (k == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, k);
        }
        this.__db.assertNotSuspendingTransaction();
        Float _result_value = null;
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result_value = Float.valueOf(_cursor.getFloat(0));
                }
            }
            return _result_value;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
