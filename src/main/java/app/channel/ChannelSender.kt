/*
 * Send side of a channel: suspending or trying sends, closing, and close callbacks.
 */
package app.channel

/**
 * 채널 보내는 부분만
 */
interface ChannelSender<E> {
    fun invokeOnClose(handler: (cause: Throwable?) -> Unit)

    fun trySend(element: E): Any

    fun close(cause: Throwable? = null): Boolean

    suspend fun send(element: E)

    val isClosedForSend: Boolean
}
