package coroutine

import coroutine.dispatch.resumeCancellably
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Resumes [completion] with [exception] and then rethrows [exception].
 */
internal fun resumeWithException(completion: Continuation<*>, exception: Throwable): Unit {
    completion.resumeWith(Result.failure(exception))
    // Rethrows after the completion has failed, so the caller sees the failure too.
    throw exception
}

/**
 * Resumes this continuation with [Unit] through its interceptor.
 * A failure while doing so is passed to [fatalCompletion].
 */
internal fun Continuation<Unit>.startCoroutineCatching(
    fatalCompletion: Continuation<*>
) {
    try {
        // intercepted() sends the start through the context's dispatcher instead of running it
        // inline.
        this.intercepted().resumeCancellably(Result.success(Unit))
    }
    catch (e: Throwable) {
        resumeWithException(fatalCompletion, e)
    }
}

/**
 * Creates a coroutine from this function with [receiver] and [completion] and resumes it
 * through its interceptor. A failure while doing so is passed to [completion].
 *
 * @param onCancellation the action to be taken when the coroutine is cancelled before it is resumed.
 */
internal fun <R, T> (suspend (R) -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    try {
        // Creating and dispatching are inside the try, so a failure in either one fails completion
        // and is rethrown.
        this.createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellably(Result.success(Unit), onCancellation)
    }
    catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}
