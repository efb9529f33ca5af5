/*
 * Declares a database hook whose onCreate defaults to an empty body, so implementers override it
 * only when needed.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

interface DbCallback {
    fun onCreate(db: SupportSQLiteDatabase) {}
}
