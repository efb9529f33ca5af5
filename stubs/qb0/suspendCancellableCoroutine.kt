// Stands in for kotlinx.coroutines.suspendCancellableCoroutine, which the original build renamed
// into package qb0.
package qb0

import kotlinx.coroutines.CancellableContinuation

suspend inline fun <T> suspendCancellableCoroutine(crossinline block: (CancellableContinuation<T>) -> Unit): T =
    kotlinx.coroutines.suspendCancellableCoroutine { block(it) }
