package app.tracking

/**
 * The name of the screen last reported to analytics, or null before any and after a reset.
 */
object ScreenTracker {
    var currentScreenName: String? = null
        private set

    fun setScreen(screenName: String?) {
        currentScreenName = screenName
    }
}
