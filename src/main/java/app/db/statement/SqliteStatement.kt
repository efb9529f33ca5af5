/*
 * Adds update/delete and insert execution, returning Int and Long results, to a
 * SupportSQLiteProgram.
 */
package app.db.statement

import androidx.sqlite.db.SupportSQLiteProgram

interface SqliteStatement : SupportSQLiteProgram {
    fun executeUpdateDelete(): Int
    fun executeInsert(): Long
}
