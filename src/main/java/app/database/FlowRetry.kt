/*
 * Flow operators for database streams: retry after SQLiteException a bounded number of times, then
 * log and swallow whatever error remains.
 */
package app.database

import android.database.sqlite.SQLiteException
import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen

fun <T> Flow<T>.catchWithLog(
    tag: String,
    message: String
): Flow<T> =
    // Errors that reach this point end the flow without being rethrown.
    catch { e -> Log.e(tag, message, e) }

/**
 * The attempt index starts at zero, so attempts = 3 allows three re-collections after the first
 * failure. Any other exception type is passed on without a retry.
 */
private fun <T> Flow<T>.retryOnSqliteException(attempts: Int): Flow<T> =
    retryWhen { cause, attempt ->
        cause is SQLiteException && attempt < attempts
    }

/**
 * Retry runs before catch, so only errors the retry gave up on get logged.
 */
fun <T> Flow<T>.retryWithLog(
    tag: String,
    message: String,
    attempts: Int = 3
): Flow<T> =
    this
        .retryOnSqliteException(attempts)
        .catchWithLog(tag, message)
