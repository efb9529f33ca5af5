/*
 * Receiver for producer blocks: a coroutine scope that can also send.
 */
package app.channel

import app.coroutines.CoroutineScope

interface ChannelScope<E> : CoroutineScope, ChannelSender<E>
