package tracking

/**
 * Holds the tracking session of the running app: the entry point the user's current flow started
 * from (a screen code such as a check-in deep link).
 */
object TrackingManager {
    val session = TrackingSession()
}

class TrackingSession {
    var entryPoint: Int? = null
        private set

    fun setEntryPoint(entryPoint: Int) {
        this.entryPoint = entryPoint
    }
}
