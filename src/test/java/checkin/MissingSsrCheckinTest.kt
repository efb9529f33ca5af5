package checkin

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.reservation.SsrFlowManager
import backend.Backend
import com.lorberix.mea.pegasus.core.dialog.MissingSsrDialogFragment
import com.lorberix.mea.pegasus.ui.mandatoryssr.MandatorySsrSelectionActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/**
 * Checking in a passenger who has not taken the seat his bundle includes: the passenger selection's continue shows
 * the missing-SSR dialog, whose continue goes on with the check-in and whose other button opens the mandatory selection.
 */
@RunWith(RobolectricTestRunner::class)
class MissingSsrCheckinTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    /** The passenger selection's continue, on a reservation whose bundle's seat is not taken; the dialog it shows. */
    private fun missingSsrDialog(pnr: String = managebooking.Bookings.ticketed(app, LocalDate.now().plusDays(2)).pnrNo!!): View {
        val selection = openPassengerSelection(app, pnr)
        selection.buttonContinue.performClick()
        var dialog: MissingSsrDialogFragment? = null
        assertTrue(awaitThat {
            dialog = selection.childFragmentManager.fragments.filterIsInstance<MissingSsrDialogFragment>().firstOrNull()
            dialog?.view != null
        })
        return dialog!!.requireView()
    }

    @Test
    fun thePassengerWithoutHisBundlesSeatIsListedAndContinuingGoesOnToTheSeatStep() {
        val pnr = managebooking.Bookings.ticketed(app, LocalDate.now().plusDays(2)).pnrNo!!
        val dialog = missingSsrDialog(pnr)
        val rows = dialog.findViewById<LinearLayout>(R.id.fragment_dialog_missing_ssr_missing_ssr_passenger_list_linearlayout)!!
        assertEquals(
            listOf("Mandatory ssr checkin missing information modal SEAT subtitle", "Ada Lovelace"),
            (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() },
        )
        assertTrue(dialog.findViewById<TextView>(R.id.fragment_dialog_missing_ssr_flight_pnr_no_text_view)!!.text.endsWith(pnr))
        // Continuing to check-in asks for the flight again and passes over the missing SSRs.
        dialog.findViewById<View>(R.id.fragment_dialog_missing_ssr_continue_to_checkin_button)!!.performClick()
        assertNotNull(awaitStart(app, SeatActivity::class.java.name))
    }

    @Test
    fun completingTheSelectionsOpensTheMandatorySelectionOnTheFlightsSeat() {
        missingSsrDialog().findViewById<View>(R.id.fragment_dialog_missing_ssr_complete_ssr_selections_button)!!.performClick()
        open<MandatorySsrSelectionActivity>(awaitStart(app, MandatorySsrSelectionActivity::class.java.name)!!)
        // The mandatory selection finds the missing seat and opens the seat screen in its own flow (21).
        assertNotNull(awaitStart(app, SeatActivity::class.java.name))
        assertEquals(21, SsrFlowManager.reservationInfo.flowType)
    }
}
