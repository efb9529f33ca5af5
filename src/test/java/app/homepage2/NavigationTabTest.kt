package app.homepage2

import android.os.Parcel
import app.obtemex.FlightType
import app.obtemex.ObteMexUIModel
import com.renbefen.pegasus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationTabTest {

    private fun <T> parcelled(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        write(parcel)
        parcel.setDataPosition(0)
        return read(parcel).also { parcel.recycle() }
    }

    @Test
    fun aCheckInDeepLinkKeepsItsBookingThroughTheParcel() {
        val tab = NavigationTab.CheckIn(ObteMexUIModel("ABC123", "DOE", true, FlightType.PAST_FLIGHTS))

        val restored = parcelled({ tab.writeToParcel(it, 0) }, { NavigationTab.CheckIn.CREATOR.createFromParcel(it) })

        assertEquals(tab, restored)
        assertEquals(R.id.navigationCheckInTab, restored.getTabId())
        assertNull(parcelled({ NavigationTab.CheckIn().writeToParcel(it, 0) }, { NavigationTab.CheckIn.CREATOR.createFromParcel(it) }).uiModel)
    }

    @Test
    fun aPlainTabComesBackAsTheSameTab() {
        val restored = parcelled({ NavigationTab.MyFlightsTab.writeToParcel(it, 0) }, { NavigationTab.MyFlightsTab.CREATOR.createFromParcel(it) })

        assertSame(NavigationTab.MyFlightsTab, restored)
        assertEquals(R.id.navigationMyFlightsTab, restored.getTabId())
        assertEquals(HomeTab.FLIGHTS.index, restored.getTabId())
    }
}
