package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * A {@link SharedSQLiteStatement} that inserts or replaces a row of the KeyValue table.
 */
public final class KeyValueInsertAdapter extends SharedSQLiteStatement {

    public KeyValueInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // Backticks keep key read as a column name. A row that clashes on a unique column is
        // deleted and replaced, not rejected.
        return "INSERT OR REPLACE INTO KeyValue (`key`,"
                + " string_value)"
                + " VALUES (?,?)";
    }
}
