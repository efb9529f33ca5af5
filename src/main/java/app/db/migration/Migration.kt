package app.db.migration

import app.db.statement.MigrationSupport

abstract class Migration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int
) {
    abstract fun migrate(db: MigrationSupport)
}
