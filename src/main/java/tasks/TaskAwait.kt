/*
 * Suspends a coroutine until a Play services Task finishes, returning its result or rethrowing its
 * failure. An already complete task is resolved synchronously; otherwise a completion listener on
 * DirectExecutor resumes the coroutine.
 */
package tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T = awaitCancellable(null)

suspend fun <T> Task<T>.awaitCancellable(
    cancellationTokenSource: CancellationTokenSource?
): T {
    // fast path
    if (isComplete) {
        // Exception is checked before isCanceled, so a failed task rethrows its own exception.
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(
            DirectExecutor,
            OnCompleteListener {
                val e = it.exception
                if (e == null) {
                    // A cancelled task cancels the continuation, so the caller sees cancellation.
                    if (it.isCanceled) cont.cancel() else cont.resume(it.result)
                } else {
                    cont.resumeWithException(e)
                }
            },
        )

        if (cancellationTokenSource != null) {
            // Cancelling the waiting coroutine also cancels the token source.
            cont.invokeOnCancellation { cancellationTokenSource.cancel() }
        }
    }
}
