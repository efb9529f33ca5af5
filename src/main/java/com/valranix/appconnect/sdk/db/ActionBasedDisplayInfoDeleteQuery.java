/*
 * Keeps one shared compiled statement that deletes every ActionBasedDisplayInfo row whose
 * DISPLAY_DATE is below the one bound cutoff; rows with a NULL date never match, since comparing
 * NULL yields no truth.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ActionBasedDisplayInfoDeleteQuery extends SharedSQLiteStatement {
    public ActionBasedDisplayInfoDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ActionBasedDisplayInfo WHERE DISPLAY_DATE < ?";
    }
}
