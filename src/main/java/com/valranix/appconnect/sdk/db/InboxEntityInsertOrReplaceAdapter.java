/*
 * Binds the eight fields of an InboxEntity to an INSERT OR REPLACE into the Inbox table, so
 * writing an entity whose key already exists overwrites the stored row.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InboxEntityInsertOrReplaceAdapter extends EntityInsertionAdapter<InboxEntity> {
    public InboxEntityInsertOrReplaceAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, InboxEntity entity) {
        // Positions 1 to 8 follow the column list in createQuery, so reordering one side requires
        // reordering the other. Each null field is bound as NULL.
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.id);
        }
        if (entity.inboxId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.inboxId);
        }
        if (entity.type == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.type);
        }
        Long value;
        // Dates become long timestamps through the converter, and a null result is stored as NULL.
        value = DatabaseTypeConverters.dateToTimestamp(entity.receivedDate);
        if (value == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, value);
        }
        Long value1;
        value1 = DatabaseTypeConverters.dateToTimestamp(entity.expirationDate);
        if (value1 == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, value1);
        }
        if (entity.customerId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.customerId);
        }
        if (entity.payload == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.payload);
        }
        if (entity.status == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.status);
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE first deletes any row whose unique or primary key clashes with the new
        // values, then inserts, so none of the old row's fields are kept.
        return "INSERT OR REPLACE INTO `Inbox` (`_id`,`INBOX_ID`,`TYPE`,`RECEIVED_DATE`,`EXPIRATION_DATE`,`CUSTOMER_ID`,`PAYLOAD`,`STATUS`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
