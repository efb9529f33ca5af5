/*
 * Hot event channel: handleEvent suspends until every current collector of eventFlow has taken the
 * event, and an event sent with no collector is dropped.
 */
package app.navigation4

import app.navigation5.NavigationEvent2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NavigationEventChannel : NavigationEventSink {

    private val events: MutableSharedFlow<NavigationEvent2> = MutableSharedFlow()
    val eventFlow: SharedFlow<NavigationEvent2> = events.asSharedFlow()

    override suspend fun handleEvent(event: NavigationEvent2) =
        events.emit(event)
}
