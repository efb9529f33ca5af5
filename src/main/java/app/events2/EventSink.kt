package app.events2

import app.analytics9.ItemEvent
import app.analytics9.SsrAnalyticsEvent
import app.analytics9.TapEvent

/**
 * EventSink is the receiver of events.
 */
interface EventSink {
    /**
     * State, tap and item events arrive through separate methods.
     */
    fun onStateEvent(event: SsrAnalyticsEvent)

    fun onTapEvent(event: TapEvent)

    fun onItemEvent(event: ItemEvent)

    /**
     * Clean any resources.
     */
    fun clear()
}
