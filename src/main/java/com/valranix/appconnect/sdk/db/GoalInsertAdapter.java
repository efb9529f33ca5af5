/*
 * Inserts a GoalEntity into Goal by binding its five fields to placeholders 1 to 5, in the column
 * order written in createQuery.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GoalInsertAdapter extends EntityInsertionAdapter<GoalEntity> {

    public GoalInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, GoalEntity entity) {
        // Each nullable field binds NULL when it is absent instead of a default value.
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.id);
        }
        if (entity.pushIdSchId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.pushIdSchId);
        }
        if (entity.conversionEvent == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.conversionEvent);
        }
        // The expiration Date is stored as the Long returned by
        // DatabaseTypeConverters.dateToTimestamp. A null result is stored as NULL.
        Long _tmp = DatabaseTypeConverters.dateToTimestamp(entity.expirationDate);
        if (_tmp == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, _tmp);
        }
        if (entity.payload == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.payload);
        }
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a constraint violation undoes only this statement's changes and throws,
        // leaving an enclosing transaction open for its caller to end.
        return "INSERT OR ABORT INTO `Goal` (`_id`,`PUSH_ID_SCH_ID`,`CONVERSION_EVENT`,`EXPIRATION_DATE`,`PAYLOAD`) VALUES (?,?,?,?,?)";
    }
}
