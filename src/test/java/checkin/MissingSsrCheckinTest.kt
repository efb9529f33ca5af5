package checkin

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.reservation.SsrFlowManager
import backend.Backend
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.core.dialog.MissingSsrDialogFragment
import com.lorberix.mea.pegasus.ui.mandatoryssr.summary.MandatorySsrSummaryActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.lorberix.mea.pegasus.ui.mandatoryssr.MandatorySsrSelectionActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R
import org.robolectric.annotation.Config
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
 * the missing-SSR dialog, whose continue goes on with the check-in and whose other button opens the mandatory selection
 * (the seat, then the meal, the summary that adds them, its success).
 */
@RunWith(RobolectricTestRunner::class)
class MissingSsrCheckinTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        renvanex.RenvaNexStore.clearAll()
        Backend.stop()
    }

    /** The passenger selection's continue, on a reservation whose bundle's seat is not taken; the dialog it shows. */
    private fun missingSsrDialog(pnr: String = managebooking.Bookings.ticketed(app, LocalDate.now().plusDays(2)).pnrNo!!): View {
        val selection = openPassengerSelection(app, pnr)
        selection.buttonContinue.tap()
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
        // The flight's day, then its departure time.
        val date = dialog.findViewById<TextView>(R.id.fragment_dialog_missing_ssr_flight_date_text_view)!!.text.toString()
        assertTrue(date, date.matches(Regex("\\d\\d\\.\\d\\d\\.\\d{4} - \\d\\d:\\d\\d")))
        // Continuing to check-in asks for the flight again and passes over the missing SSRs.
        dialog.findViewById<View>(R.id.fragment_dialog_missing_ssr_continue_to_checkin_button)!!.tap()
        assertNotNull(awaitStart(app, SeatActivity::class.java.name))
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun completingTheSelectionsTakesTheBundlesSeatAndMealToTheSuccessDialog() {
        val pnr = managebooking.Bookings.ticketed(app, LocalDate.now().plusDays(2), bundle = "ADVANTAGE").pnrNo!!
        missingSsrDialog(pnr).findViewById<View>(R.id.fragment_dialog_missing_ssr_complete_ssr_selections_button)!!.tap()
        open<MandatorySsrSelectionActivity>(awaitStart(app, MandatorySsrSelectionActivity::class.java.name)!!)
        // The mandatory selection opens the seat screen in its own flow (21); its leave warning waits for a back.
        val seats = open<SeatActivity>(awaitStart(app, SeatActivity::class.java.name)!!)
        assertEquals(21, SsrFlowManager.reservationInfo.flowType)
        assertTrue(seats.supportFragmentManager.fragments.none { it is GeneralDialogFragment })
        tapSeat(seats, "6A")
        seats.findViewById<View>(R.id.layout_toolbar_text_view_action)!!.tap()
        // The meal screen lists the bundle's free meal: its + takes it, the continue ends on the summary, which adds both.
        val meals = open<MealActivity>(awaitStart(app, MealActivity::class.java.name)!!)
        assertTrue(awaitThat { meals.findViewById<View>(R.id.list_item_meal_imagebutton_add) != null })
        meals.findViewById<View>(R.id.list_item_meal_imagebutton_add)!!.tap()
        meals.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.tap()
        val summary = open<MandatorySsrSummaryActivity>(awaitStart(app, MandatorySsrSummaryActivity::class.java.name)!!)
        summary.findViewById<View>(R.id.mandatorySsrSummaryFragmentButtonAction)!!.tap()
        assertTrue(awaitThat {
            summary.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<GeneralDialogFragment>().any {
                it.view?.findViewById<TextView>(R.id.fragment_dialog_general_text_view_title)?.text == "Mandatory ssr success pop up title"
            }
        })
    }
}
