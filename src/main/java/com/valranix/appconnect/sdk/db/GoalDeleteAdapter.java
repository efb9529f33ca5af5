/*
 * Deletes Goal rows by primary key. The single _id placeholder is filled from each entity by bind.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GoalDeleteAdapter extends EntityDeletionOrUpdateAdapter<GoalEntity> {

    public GoalDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, GoalEntity entity) {
        // A null id binds NULL, which equals no row, so that delete removes nothing.
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.id);
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Goal` WHERE `_id` = ?";
    }
}
