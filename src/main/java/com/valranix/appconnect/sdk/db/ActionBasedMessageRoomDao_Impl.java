/*
 * Implements the data-access calls for the ActionBasedMessage table on top of a RoomDatabase.
 * Writes go through adapter objects created once in the constructor, and each write runs inside
 * its own transaction so it commits or rolls back as a unit. Reads run SQL through DBUtil.query
 * and map each row into an ActionBasedMessageEntity by column name. Every call is synchronous,
 * first checks that no suspending transaction is open, and frees its statement or cursor in a
 * finally block.
 */
package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one helper per write operation, all bound to the same database, so the statement objects
 * are built once and reused on every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActionBasedMessageRoomDao_Impl implements ActionBasedMessageRoomDao {
    private final RoomDatabase database;

    // Used only by insertAll.
    private final ActionBasedMessageAbortInsertAdapter insertionAdapter;

    // Used only by insertOrReplace.
    private final ActionBasedMessageReplaceInsertAdapter upsertAdapter;

    // Used only by deleteAll(List).
    private final ActionBasedMessageDeleteAdapter deletionAdapter;

    // Used only by the no-argument deleteAll; its statement is acquired and released on each call.
    private final ActionBasedMessageDeleteAllQuery deleteAllStatement;

    public ActionBasedMessageRoomDao_Impl(final RoomDatabase _database) {
        this.database = _database;
        this.insertionAdapter = new ActionBasedMessageAbortInsertAdapter(_database);
        this.upsertAdapter = new ActionBasedMessageReplaceInsertAdapter(_database);
        this.deletionAdapter = new ActionBasedMessageDeleteAdapter(_database);
        this.deleteAllStatement = new ActionBasedMessageDeleteAllQuery(_database);
    }

    // An empty list means the DAO needs no type converters, because each column is read directly
    // as a String or a long.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll(final List<ActionBasedMessageEntity> actionBasedMessageEntities) {
        this.database.assertNotSuspendingTransaction();
        // If handleMultiple throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back, so a batch delete never half-applies.
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handleMultiple(actionBasedMessageEntities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is released in the outer finally, so it goes back to deleteAllStatement
        // even when the transaction or the update throws.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                // The number of deleted rows that executeUpdateDelete returns is ignored.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<ActionBasedMessageEntity> getAll() {
        final String _sql = "SELECT * FROM ActionBasedMessage";
        // The query takes no bind arguments; the pooled query object is returned by release() in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so the column order of
            // SELECT * does not matter; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_ID");
            final int _cursorIndexOfMessagePayload = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_PAYLOAD");
            // Sized to the row count, so an empty table yields an empty list, never null.
            final List<ActionBasedMessageEntity> _result = new ArrayList<ActionBasedMessageEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpMessageId;
                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _tmpMessageId = null;
                } else {
                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                }
                final String _tmpMessagePayload;
                if (_cursor.isNull(_cursorIndexOfMessagePayload)) {
                    _tmpMessagePayload = null;
                } else {
                    _tmpMessagePayload = _cursor.getString(_cursorIndexOfMessagePayload);
                }
                final ActionBasedMessageEntity _item = new ActionBasedMessageEntity(_tmpMessageId, _tmpMessagePayload);
                // The isNull check keeps an unset _id as null instead of reading it as a number;
                // the id is assigned after construction because the constructor takes only the two
                // strings.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on both normal return and exception.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActionBasedMessageEntity> getSingleByMessageId(final String messageId) {
        // Because of LIMIT 1, the returned list holds either zero entries or one entry.
        final String _sql = "SELECT * FROM ActionBasedMessage WHERE MESSAGE_ID = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id is bound as SQL NULL, and MESSAGE_ID = NULL is never true, so
        // getSingleByMessageId(null) returns an empty list.
        if (messageId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, messageId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_ID");
            final int _cursorIndexOfMessagePayload = CursorUtil.getColumnIndexOrThrow(_cursor, "MESSAGE_PAYLOAD");
            final List<ActionBasedMessageEntity> _result = new ArrayList<ActionBasedMessageEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpMessageId;
                if (_cursor.isNull(_cursorIndexOfMessageId)) {
                    _tmpMessageId = null;
                } else {
                    _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                }
                final String _tmpMessagePayload;
                if (_cursor.isNull(_cursorIndexOfMessagePayload)) {
                    _tmpMessagePayload = null;
                } else {
                    _tmpMessagePayload = _cursor.getString(_cursorIndexOfMessagePayload);
                }
                final ActionBasedMessageEntity _item = new ActionBasedMessageEntity(_tmpMessageId, _tmpMessagePayload);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(final List<ActionBasedMessageEntity> actionBasedMessageEntities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // One transaction covers the whole list, so a failure on any entity rolls back the
            // entities inserted before it.
            this.insertionAdapter.insert(actionBasedMessageEntities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertOrReplace(final ActionBasedMessageEntity actionBasedMessageEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Wrapped in a transaction like the other writes, so a failed write leaves nothing
            // committed.
            this.upsertAdapter.insert(actionBasedMessageEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
