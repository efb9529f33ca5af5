// Stands in for kotlinx.coroutines.CoroutineDispatcher (obfuscated as qb0.h0_2): a dispatcher that
// hands each block on to the library dispatcher it wraps (Java callers name this class).
package qb0

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

open class h0_2(private val dispatcher: CoroutineDispatcher) : CoroutineDispatcher() {

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = dispatcher.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)

    override fun toString(): String = dispatcher.toString()
}
