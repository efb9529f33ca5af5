/*
 * Keeps a list of favourite flights, each a flight number and a date, as JSON in a named
 * preferences file, along with a removal-swipe counter. Every mutator reads the whole list through
 * favoriteFlightStatusList, changes it and assigns it back, so the setter writes the full list to
 * storage. The JSON store is created lazily on first list access. The counter goes through the
 * PreferenceBase int helpers on the same file name.
 */
package com.lorberix.mea.pegasus.core.util

import android.annotation.SuppressLint
import app.context.AppContextProvider
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import app.model3.FlightKey
import app.preferences.PreferenceBase
import app.storage.JsonSharedPreferenceStore

@SuppressLint("StaticFieldLeak")
object FlightStatusFavoriteManager : PreferenceBase(AppContextProvider.application().applicationContext, "PREF_NAME_FLIGHT_STATUS_FAVORIT") {

    private const val KEY_FLIGHT_STATUS_FAVORITE = "KEY_FLIGHT_STATUS_FAVORITE"

    private const val KEY_FLIGHT_STATUS_FAVORITE_REMOVAL_SWIPE_COUNT = "KEY_FLIGHT_STATUS_FAVORITE_REMOVAL_SWIPE_COUNT"

    /**
     * Built on first use, so the store is not created when the object initialises.
     */
    private val preferencesLazy = lazy { createPreferences() }
    private val jsonPreferences: JsonSharedPreferenceStore
        get() = preferencesLazy.value

    private var removalSwipeCount: Int
        get() = getInt(KEY_FLIGHT_STATUS_FAVORITE_REMOVAL_SWIPE_COUNT)
        set(value) = putInt(KEY_FLIGHT_STATUS_FAVORITE_REMOVAL_SWIPE_COUNT, value)

    var favoriteFlightStatusList: ArrayList<FlightKey>
        get() {
            val type = object : TypeToken<ArrayList<FlightKey>>() {}.type
            return jsonPreferences.getJsonValue(KEY_FLIGHT_STATUS_FAVORITE, ArrayList<FlightKey>(), type)
        }
        set(value) {
            jsonPreferences.putJsonValue(KEY_FLIGHT_STATUS_FAVORITE, value)
        }

    private fun createPreferences() = JsonSharedPreferenceStore(AppContextProvider.application().applicationContext, "PREF_NAME_FLIGHT_STATUS_FAVORIT")

    private fun isBeforeDate(date: LocalDate, key: FlightKey) = key.date.isBefore(date)

    private fun matchesFlight(flightNo: String, date: LocalDate, key: FlightKey) = key.flightNo == flightNo && key.date == date

    fun addFavorite(flightNo: String, date: LocalDate) {
        val list = favoriteFlightStatusList
        list.add(FlightKey(flightNo, date))
        favoriteFlightStatusList = list
    }

    fun isFavorite(flightNo: String, date: LocalDate): Boolean {
        val list = favoriteFlightStatusList
        return list.isNotEmpty() && list.any { it.date == date && it.flightNo == flightNo }
    }

    /**
     * The limit is four entries, and the count includes expired entries until
     * removeExpiredFavorites runs.
     */
    fun isFavoriteLimitReached() = favoriteFlightStatusList.size >= 4

    /**
     * Keeps today's and future flights: a key dated yesterday is removed, while one dated today
     * stays because isBefore is strict.
     */
    fun removeExpiredFavorites() {
        val now = LocalDate.now()
        val list = favoriteFlightStatusList
        list.removeAll { isBeforeDate(now, it) }
        favoriteFlightStatusList = list
    }

    fun removeFavorite(flightNo: String, date: LocalDate) {
        val list = favoriteFlightStatusList
        list.removeAll { matchesFlight(flightNo, date, it) }
        favoriteFlightStatusList = list
    }

    // Counts up to two removal swipes; returns whether this call incremented the count.
    fun tryIncrementRemovalSwipeCount(): Boolean {
        // Starting from 0, the first two calls return true and store 1, then 2; later calls return
        // false and leave the count at 2.
        if (removalSwipeCount < 2) {
            removalSwipeCount++
            return true
        }
        return false
    }
}
