package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase as MigrationSupport

abstract class Migration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int
) {
    abstract fun migrate(db: MigrationSupport)
}
