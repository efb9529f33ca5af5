/*
 * Memoizes the outcome of an initializer, success or exception, computing it at most once under a
 * lock.
 */
package app.crypto

fun <T> lazy(initializer: () -> T) = ResultLazy(initializer)

class ResultLazy<T>(private val initializer: () -> T) {
    private var result: Result<T>? = null
    val value: T
        get() {
            // Fast path without the lock; a cached failure is rethrown on every later read.
            result?.let { return it.getOrThrow() }
            return synchronized(this) {
                result = result ?: runCatching { initializer() }
                result!!.getOrThrow()
            }
        }
}
