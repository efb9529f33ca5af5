package app.navigation3

import app.navigation5.NavigationEvent

/**
 * Receives the navigation events that [NavigationBinder] forwards to it.
 */
public interface NavigationHandler {
    /**
     * Invoked on the main thread, since events arrive through a LiveData observer.
     */
    public fun onNavigationEvent(event: NavigationEvent)
}
