/*
 * Room deletion adapter that removes one Events row by primary key, binding the entity's id as the
 * query's only parameter.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `Events` WHERE `_id` = ?";
    }

    public EventDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The object must be an EventEntity or the cast throws. A null id binds NULL, which
        // matches no `_id`, so nothing is deleted.
        Long l = ((EventEntity) obj).id;
        if (l == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, l);
        }
    }
}
