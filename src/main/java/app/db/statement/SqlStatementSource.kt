/*
 * Pairs SQL text with an operation applied to a compiled SupportSQLiteProgram.
 */
package app.db.statement

import androidx.sqlite.db.SupportSQLiteProgram

interface SqlStatementSource {
    fun execute(statement: SupportSQLiteProgram)
    fun getSql(): String

}
