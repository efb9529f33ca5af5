/*
 * Builds producer coroutines that feed a channel. produceChannelFlow creates the channel and wraps
 * it in a ChannelProducer. It starts the block with that producer as receiver and returns the
 * producer as the consumer-side ChannelIterable. channelFlow is the same call with suspending
 * overflow and default start. Inside the block, awaitClose keeps the producer suspended until the
 * channel closes, then runs its cleanup.
 */
package app.channel

import app.coroutines.CoroutineScope
import app.coroutines.Job
import app.coroutines.StartMode
import app.coroutines.newCoroutineContext
import app.coroutines.suspendCancellableCoroutine
import kotlin.BuilderInference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

/**
 * awaitClose 구현
 */
suspend fun ChannelScope<*>.awaitClose(block: () -> Unit = {}) {
    // Only the producer coroutine may wait here, because its Job must be this scope.
    check(kotlin.coroutines.coroutineContext[Job] === this) {
        "awaitClose() can only be invoked from the producer context"
    }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        // Cleanup runs whether the wait ends by the channel closing or by cancellation.
        block()
    }
}

/**
 * 채널을 반환하는 코루틴
 */
fun <E> CoroutineScope.channelFlow(
    context: CoroutineContext,
    capacity: Int,
    @BuilderInference block: suspend ChannelScope<E>.() -> Unit
): ChannelIterable<E> =
    produceChannelFlow(context, capacity, BufferOverflow.SUSPEND, StartMode.DEFAULT, null, block)

/**
 * 채널 반환 구현
 *
 * @param capacity 채널 버퍼 크기
 */
fun <E> CoroutineScope.produceChannelFlow(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: StartMode = StartMode.DEFAULT,
    onCompletion: ((ex: Throwable?) -> Unit)? = null,
    @BuilderInference block: suspend ChannelScope<E>.() -> Unit
): ChannelIterable<E> {
    val channel = createChannel<E>(capacity, onBufferOverflow)

    val newContext = newCoroutineContext(context)

    val coroutine = ChannelProducer<E>(
        parentContext = newContext,
        channel = channel
    )

    if (onCompletion != null) coroutine.invokeOnCompletion(handler = onCompletion)
    // The producer is both the coroutine and the block's receiver, so sends inside the block go
    // straight into the channel it owns.
    coroutine.start(start, receiver = coroutine, block = block)

    return coroutine
}
