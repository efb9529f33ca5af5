/*
 * Adapts a one-argument initializer to MutexLazy by always calling it with null.
 */
package app.crypto

fun <T : Any> lazy(initializer: (Any?) -> T) = MutexLazy(initializer = { initializer(null) })
