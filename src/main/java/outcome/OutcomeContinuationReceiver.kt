/*
 * Turns an OutcomeReceiver callback into a resumed coroutine continuation, using only the first
 * result or error delivered.
 */
package outcome

import android.os.OutcomeReceiver

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.Result
import kotlin.coroutines.Continuation

class OutcomeContinuationReceiver<R : Any, E : Throwable>(
    private val continuation: Continuation<R>,
) : AtomicBoolean(false), OutcomeReceiver<R, E> {
    override fun onError(error: E) {
        // The receiver is itself the AtomicBoolean, so compareAndSet lets only the first callback
        // resume the continuation, and any later callback is ignored.
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.failure(error))
        }

    }

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.success(result))
        }
    }

    override fun toString(): String =
        "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
