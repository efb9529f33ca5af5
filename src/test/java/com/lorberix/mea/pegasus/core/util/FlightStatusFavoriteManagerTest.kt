package com.lorberix.mea.pegasus.core.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextProvider
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlightStatusFavoriteManagerTest {

    private val today = LocalDate.now()

    @Before
    fun setUp() {
        AppContextProvider.init(ApplicationProvider.getApplicationContext<Application>())
        // The manager is one object for the whole run: an earlier test's follows and swipe hints are cleared.
        FlightStatusFavoriteManager.clear()
        FlightStatusFavoriteManager.favoriteFlightStatusList = ArrayList()
    }

    @Test
    fun aFollowedFlightStaysFollowedUntilTheDayItFlewIsPast() {
        FlightStatusFavoriteManager.addFavorite("PC1234", today)
        FlightStatusFavoriteManager.addFavorite("PC2000", today.minusDays(1))

        assertTrue(FlightStatusFavoriteManager.isFavorite("PC1234", today))
        assertFalse(FlightStatusFavoriteManager.isFavorite("PC1234", today.plusDays(1)))

        FlightStatusFavoriteManager.removeExpiredFavorites()

        assertTrue(FlightStatusFavoriteManager.isFavorite("PC1234", today))
        assertFalse(FlightStatusFavoriteManager.isFavorite("PC2000", today.minusDays(1)))
    }

    @Test
    fun fourFollowedFlightsReachTheLimitAndRemovingOneDropsEveryCopy() {
        repeat(3) { FlightStatusFavoriteManager.addFavorite("PC${100 + it}", today) }
        assertFalse(FlightStatusFavoriteManager.isFavoriteLimitReached())
        FlightStatusFavoriteManager.addFavorite("PC100", today)
        assertTrue(FlightStatusFavoriteManager.isFavoriteLimitReached())

        FlightStatusFavoriteManager.removeFavorite("PC100", today)

        assertEquals(2, FlightStatusFavoriteManager.favoriteFlightStatusList.size)
        assertFalse(FlightStatusFavoriteManager.isFavorite("PC100", today))
    }

    @Test
    fun theRemovalSwipeHintCountsOnlyTwice() {
        assertTrue(FlightStatusFavoriteManager.tryIncrementRemovalSwipeCount())
        assertTrue(FlightStatusFavoriteManager.tryIncrementRemovalSwipeCount())
        assertFalse(FlightStatusFavoriteManager.tryIncrementRemovalSwipeCount())
    }
}
