package app.navigation5

/** Carries out navigation events: a screen, or the activity behind it. */
interface NavigationEventListener {

    fun onNavigationEvent(navigationEvent: NavigationEvent2)

    fun onPgsNavigationEvent(navigationEvent: PgsNavigationEvent)
}
