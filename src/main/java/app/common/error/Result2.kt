/*
 * Holds either a success value or a failure with an optional exception.
 */
package app.common.error

sealed class Result2<out T> {
    data class Success<out T>(val data: T) : Result2<T>()
    data class Failure(val reason: Exception? = null) : Result2<Nothing>()
}
