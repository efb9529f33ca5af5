package bestdeals.widget

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lorberix.mea.pegasus.ui.widgets.bestdeals.BestDealsWidgetUIModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BestDealsWidgetPrefsTest {

    private val prefs = BestDealsWidgetPrefs(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun theWidgetsDealIsReadBackAsItWasStored() {
        val deal = BestDealsWidgetUIModel.createDefault().copy(priceText = "499 TL", arrivalPortName = "Amsterdam", currency = "EUR")

        prefs.setUiModel(deal)

        val stored = prefs.getUiModel()
        assertEquals(deal.priceText, stored?.priceText)
        assertEquals(deal.arrivalPortCode, stored?.arrivalPortCode)
        assertEquals(deal.currency, stored?.currency)
        assertEquals(deal.lastSavedDate, stored?.lastSavedDate)
    }

    @Test
    fun clearingTheDealKeepsThePlacedWidgetsIds() {
        prefs.setWidgetIds(intArrayOf(3, 8))
        prefs.setUiModel(BestDealsWidgetUIModel.createDefault())

        prefs.clearUiModel()

        assertNull(prefs.getUiModel())
        assertArrayEquals(intArrayOf(3, 8), prefs.getWidgetIds())
    }
}
