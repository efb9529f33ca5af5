/*
 * Counts how often the onboarding was closed, keeping the count as a JSON value in a named
 * preference store, and allows onboarding only while that count is below two.
 */
package app.onboarding

import android.content.Context
import app.storage.JsonSharedPreferenceStore

class OnboardingPrefs(context: Context) {
    private val prefs = JsonSharedPreferenceStore(
        context,
        PREF_NAME_FLIGHT_DETAILS_ON_BOARDING
    )

    /**
     * Returns 0 when nothing has been stored yet.
     */
    fun getCloseCount(): Int {
        return prefs.getJsonValue(TRAVEL_ASSISTANT_ONBOARDING_CLOSE_COUNT, 0, Int::class.java)
    }

    fun incrementCloseCount() {
        setCloseCount(getCloseCount() + 1)
    }

    fun setCloseCount(value: Int) {
        prefs.putJsonValue(TRAVEL_ASSISTANT_ONBOARDING_CLOSE_COUNT, value)
    }

    /**
     * Sets the count straight to the maximum, so shouldShowOnboarding returns false afterwards.
     */
    fun resetCloseCount() {
        setCloseCount(TRAVEL_ASSISTANT_ONBOARDING_CLOSE_MAX)
    }

    /**
     * Example: counts 0 and 1 return true; after two incrementCloseCount calls the count is 2 and
     * this returns false.
     */
    fun shouldShowOnboarding(): Boolean {
        if (getCloseCount() < TRAVEL_ASSISTANT_ONBOARDING_CLOSE_MAX) {
            return true
        }

        return false
    }

    companion object {
        private const val PREF_NAME_FLIGHT_DETAILS_ON_BOARDING =
            "PREF_NAME_FLIGHT_DETAILS_ON_BOARDING"
        private const val TRAVEL_ASSISTANT_ONBOARDING_CLOSE_COUNT =
            "torreNorOnboardingCloseCount"
        private const val TRAVEL_ASSISTANT_ONBOARDING_CLOSE_MAX = 2
    }
}
