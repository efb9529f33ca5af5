// Stands in for kotlinx.coroutines.Deferred (obfuscated as qb0.s0_2: R = invokeOnCompletion,
// i = getCompleted).
package qb0

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi

interface s0_2<out T> : Deferred<T> {

    fun R(handler: (Throwable?) -> Unit): DisposableHandle = invokeOnCompletion(handler)

    @OptIn(ExperimentalCoroutinesApi::class)
    fun i(): T = getCompleted()
}
