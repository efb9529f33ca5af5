/*
 * Deletes one Inbox row per entity, matching on its _id column; the base class runs the delete
 * statement once for each entity, with that entity's id bound by bind.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * An implementation of EntityDeletionOrUpdateAdapter to delete {@link InboxEntity} items.
 */
public final class InboxDeleteAdapter extends EntityDeletionOrUpdateAdapter<InboxEntity> {

    public InboxDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `Inbox` WHERE `_id` = ?";
    }

    @Override
    public void bind(
            SupportSQLiteStatement statement,
            InboxEntity entity
    ) {
        Long id = entity.id;
        // A null id binds NULL, and _id = NULL matches no row, so such an entity deletes nothing.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id);
        }
    }
}
