/*
 * Shared statement that deletes the KeyValue rows whose key equals the single bound argument; a
 * bound NULL matches no row.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RemoveStatement extends SharedSQLiteStatement {
    public RemoveStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM KeyValue WHERE `key`=?";
    }
}
