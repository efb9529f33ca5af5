package app.db.statement

import androidx.sqlite.db.SupportSQLiteProgram as SqlStatement

/**
 * Adds separate update/delete and insert calls, each returning its own numeric result.
 */
interface SqliteStatement : SqlStatement {
    fun executeUpdateDelete(): Int
    fun executeInsert(): Long
}
