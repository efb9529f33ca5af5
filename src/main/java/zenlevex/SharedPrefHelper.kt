package zenlevex

import android.content.Context

/**
 * Keeps the user's answer to the delete-past-flights onboarding sheet: dismissed, or continued
 * to delete.
 */
class SharedPrefHelper(context: Context) {

    private val preferences = context.applicationContext
        .getSharedPreferences("ZenleVexOnboardingPreferences", Context.MODE_PRIVATE)

    fun markOnboardingDismissed() {
        preferences.edit().putBoolean(KEY_ONBOARDING_DISMISSED, true).apply()
    }

    fun markOnboardingContinued() {
        preferences.edit().putBoolean(KEY_ONBOARDING_CONTINUED, true).apply()
    }

    private companion object {
        const val KEY_ONBOARDING_DISMISSED = "keyDeletePastFlightOnboardingDismissed"
        const val KEY_ONBOARDING_CONTINUED = "keyDeletePastFlightOnboardingContinued"
    }
}
