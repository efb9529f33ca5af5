package currency2

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.homepage2.HomePageUiModel
import app.util4.DateFormatter
import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import flightsearch.SearchFlightModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/**
 * The restricted currencies' store: the list fetched from the stand-in is kept in the database, and
 * the flexible search, launched from the home screen's search card, reads it from there (and asks the stand-in when none is kept).
 */
@RunWith(RobolectricTestRunner::class)
class RestrictedCurrencyTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.Backend.stop()

    private fun <T> waitFor(get: () -> T?): T? {
        repeat(200) {
            get()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
        return get()
    }

    @Test
    fun aStoredRestrictedListHoldingTheSelectedCurrencyKeepsItForTheFlexibleSearch() {
        CurrencyHelper.getCurrencies { _, _, _ -> }
        waitFor { CurrencyHelper.selectedCurrency.takeIf { it.isNotEmpty() } }
        // Fetched as the flexible search's flight details fetch them; the launcher below reads the store.
        var fetched: Boolean? = null
        CurrencyHelper.getRestrictedCurrencies(false) { list, _, _, _ -> fetched = list.isNotEmpty() }
        assertEquals(true, waitFor { fetched })
        CurrencyHelper.selectCurrency("USD")

        val departure = LocalDate.now().plusDays(10)
        val event = HomePageActivity.createIntent(HomePageUiModel(searchFlightModel = SearchFlightModel(
            departurePortCode = "ESB", arrivalPortCode = "IST",
            departureDate = DateFormatter.toDate(departure), returnDate = DateFormatter.toDate(departure.plusDays(15)),
            flexibleSearch = true, forceConsume = true,
        )))
        Robolectric.buildActivity(HomePageActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup()
        val next = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(FlexibleSearchActivity::class.java.name, next?.component?.className)
        // A currency the list lacks would switch to EUR and show the restriction notice.
        assertEquals("USD", CurrencyHelper.selectedCurrency)
        assertFalse(next!!.getBooleanExtra("KEY_CURRENCY_RESTRICTION", true))
    }
}
