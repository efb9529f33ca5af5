package app.navigation5

/**
 * Emits [NavigationEvent]s for URL navigation.
 */
interface UrlNavigationOwner {

    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun emitUrlType(urlType: NavigationEvent)
}
