package lanralia.sdk

/**
 * The app's listener for the feedback SDK's events, set on the SDK manager.
 */
fun interface LanraliaAnalytics {
    fun notifyEvent(event: SurveyEvent)
}
