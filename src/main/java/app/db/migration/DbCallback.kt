package app.db.migration

import app.db.statement.MigrationSupport

interface DbCallback {
    /**
     * No-op default, so implementers override only when needed.
     */
    fun onCreate(db: MigrationSupport) {}
}
