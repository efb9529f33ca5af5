/*
 * Turns a finished Deferred into exactly one call on its completer, chosen by the completion
 * cause.
 */
package app.futures

import java.util.concurrent.CancellationException
import l2.c_2
import kotlinx.coroutines.Deferred

internal class FutureCompletionHandler<T>(
    private val completer: c_2.a_2,
    private val source: Deferred<out T>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when {
            // Must stay ahead of the generic non-null branch, because a cancellation cause is
            // non-null too.
            cause is CancellationException -> completer.c()
            cause != null -> completer.e(cause)
            else -> completer.b(source.getCompleted())
        }
    }
}
