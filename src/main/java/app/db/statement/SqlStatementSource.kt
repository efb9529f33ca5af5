package app.db.statement

import androidx.sqlite.db.SupportSQLiteProgram as SqlStatement

/**
 * Implementations supply their SQL through getSql; execute receives the statement to run.
 */
interface SqlStatementSource {
    fun execute(statement: SqlStatement)
    fun getSql(): String

}
