package app.db.statement

/**
 * Adds separate update/delete and insert calls, each returning its own numeric result.
 */
interface SqliteStatement : SqlStatement {
    fun executeUpdateDelete(): Int
    fun executeInsert(): Long
}
