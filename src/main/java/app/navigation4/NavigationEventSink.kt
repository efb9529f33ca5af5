/*
 * Receiver of navigation events; handleEvent may suspend its caller.
 */
package app.navigation4

import app.navigation5.NavigationEvent2

interface NavigationEventSink {
    suspend fun handleEvent(event: NavigationEvent2)
}
