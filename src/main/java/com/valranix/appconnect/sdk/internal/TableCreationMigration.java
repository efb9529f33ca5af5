package com.valranix.appconnect.sdk.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A schema step that adds one table. The statement creates the table only if it is missing, so
 * the step can run on a database that already has it.
 */
public final class TableCreationMigration extends Migration {

    private final String createTableSql;

    public TableCreationMigration(final int startVersion, final int endVersion, final String createTableSql) {
        super(startVersion, endVersion);
        this.createTableSql = createTableSql;
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        database.execSQL(createTableSql);
    }
}
