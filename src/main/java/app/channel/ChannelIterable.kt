/*
 * Consumer side of a channel: cancel, non-suspending poll, suspending hasNext and next, and an
 * iterator.
 */
package app.channel

import java.util.concurrent.CancellationException

//채널 받는부분
interface ChannelIterable<E> {
    fun cancel(cause: CancellationException?)

    fun pollNext(): Any

    suspend fun hasNext(): ChannelResult<E>

    fun iterator(): ChannelIterator<E>

    suspend fun next(): E
}
