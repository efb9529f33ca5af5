/*
 * Rewrites every column of an Inbox row from an entity, locating the row by its id. The base class
 * binds each entity through bind and then runs the statement. The UPDATE OR ABORT form makes a
 * constraint violation abort the statement and undo its changes.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 *  An implementation of EntityDeletionOrUpdateAdapter to update {@link InboxEntity} items.
 */
public final class InboxUpdateAdapter extends EntityDeletionOrUpdateAdapter<InboxEntity> {

    public InboxUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `Inbox` SET `_id` = ?,`INBOX_ID` = ?,`TYPE` = ?,`RECEIVED_DATE` = ?,`EXPIRATION_DATE` = ?,`CUSTOMER_ID` = ?"
                + ",`PAYLOAD` = ?,`STATUS` = ? WHERE `_id` = ?";
    }

    @Override
    public void bind(
            SupportSQLiteStatement statement,
            InboxEntity entity
    ) {
        // Positions 1 to 8 follow the SET list, and position 9 is the WHERE key. For an entity
        // with id 7, the value 7 is bound at both 1 and 9, so row 7 keeps its id while its other
        // columns are overwritten.
        Long id = entity.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id);
        }
        String inboxId = entity.inboxId;
        if (inboxId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, inboxId);
        }
        String type = entity.type;
        if (type == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, type);
        }
        // Dates are stored as their converted long timestamps; a null conversion result binds
        // NULL.
        Long receivedDate = DatabaseTypeConverters.dateToTimestamp(entity.receivedDate);
        if (receivedDate == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, receivedDate);
        }
        Long expirationDate = DatabaseTypeConverters.dateToTimestamp(entity.expirationDate);
        if (expirationDate == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, expirationDate);
        }
        String customerId = entity.customerId;
        if (customerId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, customerId);
        }
        String payload = entity.payload;
        if (payload == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, payload);
        }
        String status = entity.status;
        if (status == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, status);
        }
        // A null id here makes _id = NULL match no row, so nothing is updated.
        Long id2 = entity.id;
        if (id2 == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, id2);
        }
    }
}
