package checkin

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import api.dto.CompleteCheckinRequest
import api.dto.ObteMexRequest
import api.dto.PassengerSeat
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import zenvalor.ZenvaLorListUiModel
import org.junit.Test
import android.content.Intent
import app.mvp.presenter.ActionButtonWithIcon
import com.google.gson.JsonParser
import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Base64
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Boarding passes: a checked-in passenger's reservation, looked up for its mobile boarding passes. */
@RunWith(RobolectricTestRunner::class)
class BoardingPassTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    /** A ticketed reservation whose passenger is checked in (the check-in job's calls); its PNR. */
    private fun checkedIn(): String {
        val pnr = ticketedReservation(app)
        val flight = appApi(app, CheckinApi::class.java).retrieveCheckinFlights(ObteMexRequest(pnr, "Lovelace", true))
            .execute().body()!!.checkinOpenFlightList.single()
        appApi(app, CheckinApi::class.java).completeCheckin(
            CompleteCheckinRequest(flight.legId!!, flight.segmentId, flight.checkinPassengerList!!.map { PassengerSeat(it.passengerId, "") })
        ).execute().body()!!
        return pnr
    }

    /** The checked-in reservation's boarding passes, as a tap on its flight in the boarding pass lookup (flow 7) opens them; the content modal's intent. */
    private fun boardingPasses(pnr: String): Intent {
        // As the home screen's boarding pass action opens the lookup (flow 7); a tap on the flight's card opens its boarding passes in the content modal.
        tapFirstFlight(checkinFlightList(app, pnr, 7))
        return awaitStart(app, PgsContentModalActivity::class.java.name)!!
    }

    @Test
    fun aCheckedInPassengersBoardingPassesAreListed() {
        val pnr = checkedIn()
        val passes = boardingPasses(pnr).getParcelableExtra<ZenvaLorListUiModel>("KEY_UI_MODEL")!!.uiModelList
        assertEquals(listOf(pnr), passes.map { it.pnrNo })
        assertTrue(passes.single().barcodeData.isNotEmpty())
    }

    @Test
    fun aBoardingPassIsAddedToGoogleWallet() {
        val pnr = checkedIn()
        val modal = open<FragmentActivity>(boardingPasses(pnr))
        val fragment = modal.supportFragmentManager.fragments.filterIsInstance<ZenvaLorListFragment>().single()
        val viewModel = fragment.viewModel
        // The wallet answers that it can save passes: the toolbar offers its icon (the secondary action), whose tap asks to save the pass.
        assertTrue(awaitThat { viewModel.uiState.value.toolbarModel.toolbarSecondaryActionType is ActionButtonWithIcon && toolbarIcons(modal).size == 2 })
        toolbarIcons(modal).last().tap()
        assertTrue(viewModel.uiState.value.showSaveWalletDialog)
        // The sheet's Google Wallet button (its last clickable node): the backend's token for the pass on screen goes to the wallet's save screen.
        assertTrue(awaitThat { ShadowDialog.getShownDialogs().any { it.isShowing } })
        composeNodes(modal, sheetsOnly = true).last { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config }.tap()
        var save: Intent? = null
        assertTrue(awaitThat {
            save = generateSequence { shadowOf(modal).nextStartedActivityForResult?.intent }.firstOrNull { it.action == "com.google.android.gms.pay.SAVE_PASSES" }
            save != null
        })
        val payload = JsonParser.parseString(String(Base64.getUrlDecoder().decode(save!!.getStringExtra("jwt")!!.split('.')[1]))).asJsonObject
        val pass = payload.getAsJsonObject("payload").getAsJsonArray("flightObjects")[0].asJsonObject
        val checkin = Backend.server.state.bookings.values.single().passengers.single().checkins.values.single()
        assertEquals(checkin.seat, pass.getAsJsonObject("boardingAndSeatingInfo")["seatNumber"].asString)
        assertEquals(checkin.barcode, pass.getAsJsonObject("barcode")["value"].asString)
    }
}
