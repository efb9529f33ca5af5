package checkin

import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionFragment
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zenvalor.ZenvaLorListUiModel

/**
 * Checking in from the check-in tab: a wrong surname is refused, the reservation's number and surname find its open flight,
 * its passenger, the seat and baggage steps, the summary, the success screen and the boarding pass it shows.
 */
@RunWith(RobolectricTestRunner::class)
class CheckinFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    @Test
    fun aPassengerOfAReservationFoundOnTheCheckinTabChecksInToTheBoardingPass() {
        val pnr = ticketedReservation(app)
        val home = open<HomePageActivity>(HomePageActivity.createIntent().intent(app))
        home.findViewById<View>(R.id.navigationCheckInTab)!!.performClick()
        awaitThat { home.findViewById<View>(R.id.pnr_search_expandable_view) != null }
        home.findViewById<View>(R.id.pnr_search_expandable_view)!!.performClick()
        fun search(surname: String) {
            home.findViewById<PGSInputView>(R.id.pnr_search_input_view_pnr)!!.setText(pnr)
            home.findViewById<PGSInputView>(R.id.pnr_search_input_view_surname)!!.setText(surname)
            home.findViewById<View>(R.id.pnr_search_button_search)!!.performClick()
        }
        search("Babbage")
        // The stand-in finds no such reservation: the tab shows its error, whose button closes it.
        fun dialogs(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { dialogs(it.childFragmentManager.fragments) }
        var refused: GeneralDialogFragment? = null
        assertTrue(awaitThat { refused = dialogs(home.supportFragmentManager.fragments).filterIsInstance<GeneralDialogFragment>().firstOrNull { it.view != null }; refused != null })
        refused!!.requireView().findViewById<View>(R.id.fragment_dialog_general_button_primary)!!.performClick()
        search("Lovelace")

        tapFirstFlight(awaitStart(app, CheckInFlightListActivity::class.java.name)!!)
        val selection = open<FragmentActivity>(awaitStart(app, CheckinPassengerSelectionActivity::class.java.name)!!)
            .supportFragmentManager.fragments.filterIsInstance<CheckinPassengerSelectionFragment>().single()
        // A reservation's only passenger comes ticked.
        assertEquals(1, selection.passengers.size)
        checkInFrom(app, selection).findViewById<View>(R.id.activity_checkin_success_layout_display)!!.performClick()
        val passes = awaitStart(app, PgsContentModalActivity::class.java.name)!!.getParcelableExtra<ZenvaLorListUiModel>("KEY_UI_MODEL")!!
        assertEquals(listOf(pnr), passes.uiModelList.map { it.pnrNo })
        assertEquals(1, Backend.server.state.bookingByNo(pnr, "Lovelace")!!.passengers.single().checkins.size)
    }
}
