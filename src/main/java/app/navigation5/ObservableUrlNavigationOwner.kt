package app.navigation5

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The view models' URL navigation: what they emit reaches the screen that collects eventFlow
 * (UrlNavigationObserver).
 */
class ObservableUrlNavigationOwner : UrlNavigationOwner {

    /**
     * There is no replay and no buffer. emit suspends until the current collectors take the event,
     * and events emitted with no collector are dropped.
     */
    private val events: MutableSharedFlow<NavigationEvent> = MutableSharedFlow()
    val eventFlow: SharedFlow<NavigationEvent> = events.asSharedFlow()

    override suspend fun emitUrlType(urlType: NavigationEvent) = events.emit(urlType)
}
