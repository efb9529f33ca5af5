package app.futures

import l2.c_2
import qb0.s0_2
import com.google.common.util.concurrent.ListenableFuture

/**
 * Deferred’ı Future’a çevirir.
 * Deferred iptal edilirse future da iptal edilmiş olarak tamamlanır.
 */
fun <T> s0_2<out T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture"): ListenableFuture<T> =
    c_2.a { completer -> attachCompleter(this, tag, completer) }

/**
 * Deferred’ı tamamlandığında completer’a bağlar; iptalde future’i de iptal eder.
 */
private fun <T> attachCompleter(
    source: s0_2<out T>,
    tag: Any?,
    completer: c_2.a_2
): Any? {
    // The handler sorts the cause R passes in: cancellation, any other failure, or null for a
    // value.
    source.R(FutureCompletionHandler(completer, source))
    return tag
}
