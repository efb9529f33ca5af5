/*
 * Wraps a continuation waiting for a ChannelResult and forwards a segment cancellation at a given
 * index to it.
 */
package app.channel

import app.coroutines.CancellableCont
import app.coroutines.WaiterBase
import app.segments.Segment

//ChannelResult를 기다리는 continuation을 감싸는 waiter
class SuspendWaiter<E>(
    @JvmField val cont: CancellableCont<ChannelResult<E>>,
) : WaiterBase {

    override fun onCancellation(segment: Segment<*>, index: Int) {
        cont.onCancellation(segment, index)
    }
}
