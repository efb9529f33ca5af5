/*
 * Shared statement that writes a key's integer_value, binding the key first and the value second;
 * a row that clashes on a unique constraint is replaced.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetIntegerStatement extends SharedSQLiteStatement {
    public SetIntegerStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO KeyValue (`key`, integer_value) VALUES (?,?)";
    }
}
