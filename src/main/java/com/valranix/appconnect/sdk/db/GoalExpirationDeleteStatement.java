/*
 * Deletes each Goal row whose expiration_date is earlier than the one bound argument.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GoalExpirationDeleteStatement extends SharedSQLiteStatement {
    public GoalExpirationDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Goal WHERE expiration_date < ?";
    }
}
