/*
 * Holds a mutex, by default a new one, and a suspending initializer.
 */
package app.crypto

import kotlinx.coroutines.sync.Mutex

class MutexLazy<T : Any>(
    private val mutex: Mutex = Mutex(),
    private val initializer: suspend () -> T
)
