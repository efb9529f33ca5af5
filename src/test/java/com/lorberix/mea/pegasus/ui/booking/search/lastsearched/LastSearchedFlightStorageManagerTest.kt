package com.lorberix.mea.pegasus.ui.booking.search.lastsearched

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.lastsearched.LastSearchedFlightModel
import app.lastsearched.LastSearchedFlightUIModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The search form's recent searches: kept in the app's preferences, newest first, at most three,
 * a repeated search moving to the front.
 */
@RunWith(RobolectricTestRunner::class)
class LastSearchedFlightStorageManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun search(to: String, adults: Int = 1) = LastSearchedFlightUIModel(
        LastSearchedFlightModel(
            departureDate = Date(1_741_000_000_000),
            roundTrip = false,
            returnDate = null,
            departurePortCode = "SAW",
            returnPortCode = to,
            adultCount = adults,
            childCount = 0,
            infantCount = 0,
            soldierCount = 0,
            departureCountryCode = "TR",
            returnCountryCode = "TR",
        )
    )

    private fun LastSearchedFlightStorageManager.destinations() = getSearches().map { it.returnPort.portCode }

    @Test
    fun aSearchIsRememberedAcrossStoresAndComesBackAsTheLastSearch() {
        val manager = LastSearchedFlightStorageManager(context)
        assertNull(manager.getLastSearch())

        manager.addRecentSearch(search("ADB"))

        val reopened = LastSearchedFlightStorageManager(context)
        assertEquals(listOf("ADB"), reopened.destinations())
        assertEquals("ADB", reopened.getLastSearch()!!.returnPort.portCode)
    }

    @Test
    fun theListKeepsThreeNewestFirstAndARepeatMovesToTheFront() {
        val manager = LastSearchedFlightStorageManager(context)
        listOf("ESB", "AYT", "ADB").forEach { manager.addRecentSearch(search(it)) }
        assertEquals(listOf("ADB", "AYT", "ESB"), manager.destinations())

        manager.addRecentSearch(search("AYT"))
        assertEquals(listOf("AYT", "ADB", "ESB"), manager.destinations())

        // Another passenger count is another search; the oldest drops out.
        manager.addRecentSearch(search("AYT", adults = 2))
        assertEquals(listOf("AYT", "AYT", "ADB"), manager.destinations())
        assertEquals(2, manager.getLastSearch()!!.passengerCounts.getTotalCount())
    }

    @Test
    fun aRemovedSearchLeavesTheOthersInOrder() {
        val manager = LastSearchedFlightStorageManager(context)
        listOf("ESB", "AYT", "ADB").forEach { manager.addRecentSearch(search(it)) }

        manager.removeSearch(search("AYT"))

        assertEquals(listOf("ADB", "ESB"), manager.destinations())
    }
}
