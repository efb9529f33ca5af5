/*
 * Runs the producer block as a coroutine and closes its channel when that coroutine ends, with no
 * cause on completion or with the cancellation cause.
 */
package app.channel

import app.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

//코루틴 로직도 수행하고 채널도 제공하는 클래스
class ChannelProducer<E>(
    parentContext: CoroutineContext,
    channel: ChannelImpl<E>,
) : ChannelFlowBase<E>(parentContext, channel, initParentJob = true, active = true), ChannelScope<E> {
    override val isActive: Boolean
        get() = super<ChannelFlowBase>.isActive

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // When close reports false and nothing handled the cause, the cause goes to the context's
        // exception handler.
        if (!channel().close(cause = cause) && !handled) {
            context.handleCoroutineException(cause)
        }
    }

    override fun onCompleted(value: Unit) {
        channel().close(cause = null)
    }
}
