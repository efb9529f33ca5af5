/*
 * Keeps two Boolean refresh flags in a JSON-backed preference file: one for flights and one for
 * future flights. Each setter stores its value under its own key. Each getter passes false as the
 * fallback, so a flag that was never set reads as false.
 */
package app.obtemex

import android.content.Context
import app.storage.JsonSharedPreferenceStore

private const val FLIGHTS_REFRESH_PREF = "myFlightsRefreshPref"
private const val KEY_SHOULD_REFRESH_FLIGHTS = "KEY_SHOULD_REFRESH_FLIGHTS"
private const val KEY_SHOULD_REFRESH_FUTURE_FLIGHTS = "KEY_SHOULD_REFRESH_FUTURE_FLIGHTS"

class FlightsRefreshPreferences(applicationContext: Context) {
    private val context = applicationContext
    private val preferenceStore = JsonSharedPreferenceStore(context, FLIGHTS_REFRESH_PREF)


    fun setShouldRefreshFlights(shouldRefresh: Boolean) {
        preferenceStore.putJsonValue(KEY_SHOULD_REFRESH_FLIGHTS, shouldRefresh)
    }

    fun shouldRefreshFlights(): Boolean {
        return preferenceStore.getJsonValue(KEY_SHOULD_REFRESH_FLIGHTS, false, Boolean::class.java)
    }

    fun setShouldRefreshFutureFlights(shouldRefresh: Boolean) {
        preferenceStore.putJsonValue(KEY_SHOULD_REFRESH_FUTURE_FLIGHTS, shouldRefresh)
    }

    fun shouldRefreshFutureFlights(): Boolean {
        return preferenceStore.getJsonValue(KEY_SHOULD_REFRESH_FUTURE_FLIGHTS, false, Boolean::class.java)
    }

}
