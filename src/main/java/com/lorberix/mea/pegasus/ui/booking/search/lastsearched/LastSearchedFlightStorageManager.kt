/*
 * Stores recent flight searches as a JSON list in shared preferences under one key, newest first,
 * and converts between stored models and UI models on each read and write. Every change reads the
 * whole list, builds a new one and writes it back through saveFlightList. addRecentSearch and
 * saveSearches keep at most three entries.
 */
package com.lorberix.mea.pegasus.ui.booking.search.lastsearched

import android.content.Context
import app.lastsearched.LastSearchedFlightModel
import app.lastsearched.LastSearchedFlightUiModel
import app.storage.JsonSharedPreferenceStore
import com.google.gson.reflect.TypeToken

class LastSearchedFlightStorageManager(applicationContext: Context) {
    val storage = JsonSharedPreferenceStore(applicationContext, "lastSearchedFlightList")

    companion object {
        private const val KEY_FLIGHT_LIST = "keyFlightList"
    }

    /**
     * Example: stored [A, B, C] and a new search D matching none gives [D, A, B], so C is dropped;
     * if D matches B by isSameSearch, the result is [D, A, C].
     */
    fun addRecentSearch(search: LastSearchedFlightUiModel) {
        val storedFlightList =
            getStoredFlights().filterNot { search.isSameSearch(LastSearchedFlightUiModel(it)) }
                .take(2)
        val updatedFlightList = storedFlightList.toMutableList()
        updatedFlightList.add(0, LastSearchedFlightModel(search))
        saveFlightList(updatedFlightList)
    }

    fun saveSearches(searchList: List<LastSearchedFlightUiModel>) {
        saveFlightList(
            searchList.take(3).map { LastSearchedFlightModel(it) }.toMutableList()
        )
    }

    fun getLastSearch(): LastSearchedFlightUiModel? {
        // The first entry is the newest, because addRecentSearch inserts at index 0.
        getStoredFlights().firstOrNull()?.let { return LastSearchedFlightUiModel(it) }
        return null
    }

    fun getStoredFlights(): MutableList<LastSearchedFlightModel> {
        // The TypeToken keeps the generic element type, so Gson can rebuild
        // LastSearchedFlightModel objects instead of plain maps; the empty list is passed as the
        // default value.
        val toList = object : TypeToken<List<LastSearchedFlightModel>>() {}.type
        return storage.getJsonValue(
            key = KEY_FLIGHT_LIST,
            defValue = arrayListOf(),
            type = toList
        )

    }

    fun getSearches(): List<LastSearchedFlightUiModel> {
        return getStoredFlights().map { LastSearchedFlightUiModel(it) }.toList()
    }

    fun removeSearch(search: LastSearchedFlightUiModel) {
        // Matches by equals on a model built from search, not by isSameSearch as addRecentSearch
        // does, and drops every equal entry.
        getStoredFlights().filter { it != LastSearchedFlightModel(search) }
            .toMutableList()
            .apply { saveFlightList(this) }
    }

    fun saveFlightList(value: MutableList<LastSearchedFlightModel>) {
        storage.putJsonValue(
            key = KEY_FLIGHT_LIST,
            value = value
        )
    }

}
