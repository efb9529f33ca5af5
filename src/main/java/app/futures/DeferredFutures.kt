package app.futures

import l2.c_2
import kotlinx.coroutines.Deferred
import com.google.common.util.concurrent.ListenableFuture

/**
 * Deferred’ı Future’a çevirir.
 * Deferred iptal edilirse future da iptal edilmiş olarak tamamlanır.
 */
fun <T> Deferred<out T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture"): ListenableFuture<T> =
    c_2.a { completer -> attachCompleter(this, tag, completer) }

/**
 * Deferred’ı tamamlandığında completer’a bağlar; iptalde future’i de iptal eder.
 */
private fun <T> attachCompleter(
    source: Deferred<out T>,
    tag: Any?,
    completer: c_2.a_2
): Any? {
    // The handler sorts the cause invokeOnCompletion passes in: cancellation, any other failure, or null for a
    // value.
    source.invokeOnCompletion(FutureCompletionHandler(completer, source))
    return tag
}
