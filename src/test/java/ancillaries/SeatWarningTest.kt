package ancillaries

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.cards.CustomMargin
import app.galrovex.SeatSuggestionState
import app.galrovex.SelectedSeatsAreaItemUIModel
import app.galrovex.WarningListAdapter
import app.galrovex.WarningType
import app.model3.PassengerSeatInfo
import app.localization.LocalizedStrings
import app.remoteconfig.RemoteConfig2
import app.reservation.SsrFlowManager
import checkin.tap
import com.lorberix.mea.pegasus.ui.meltedex.warning.MelteDexWarningActivity
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The booking's seat step where the airline's parameters turn the seat-offer popups on: going on without a seat asks first. */
@RunWith(RobolectricTestRunner::class)
class SeatWarningTest {

    @After
    fun stop() {
        // The warning's state lives as long as the process (same-seat on, its result shown, which the next seat page
        // reads once); a later test starts as a fresh process does.
        SeatSuggestionState.disableSameSeat()
        SeatSuggestionState.resultShown = false
        backend.Backend.stop()
    }

    @Test
    fun theSeatStepsContinueWithoutASeatShowsTheWarningWhoseContinueGoesOn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The airline's parameters, as the start fetches them.
        RemoteConfig2.fetchParameters(app)
        await { SeatSuggestionState.anySeatOfferPopupShown.takeIf { it } }
        bookAndStore(app)
        // PostBookingNavigator.openSeatSelection
        SsrFlowManager.reservationInfo.flowType = 1
        val seats = open<SeatActivity>(app, SeatActivity.createIntent())
        await { SeatSuggestionState.seatSelectionDirty.takeIf { it } }
        seats.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction).tap()
        val asked = await { shadowOf(seats).nextStartedActivity }!!
        assertEquals(MelteDexWarningActivity::class.java.name, asked.component?.className)

        val warning = Robolectric.buildActivity(MelteDexWarningActivity::class.java, asked).setup().get()
        val goOn = LocalizedStrings.getString(R.string.melteDex_seatSuggestion_continue_button)
        listOf(warning.buttonPrimary, warning.buttonSecondary).single { it.text.toString() == goOn }.tap()
        // The warning closes (and its button's debounce ends) before its result comes back.
        idle(1)
        shadowOf(seats).receiveResult(asked, shadowOf(warning).resultCode, shadowOf(warning).resultIntent)
        assertEquals(MealActivity::class.java.name, await { shadowOf(seats).nextStartedActivity }?.component?.className)
    }

    @Test
    fun theSelectedSeatsAreaBoundAgainListsEachPassengerOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val warning = open<MelteDexWarningActivity>(app, MelteDexWarningActivity.createNavigationEvent(WarningType.WITHOUT_SEAT))
        val seats = SelectedSeatsAreaItemUIModel(
            listOf(PassengerSeatInfo("Ada Lovelace", "12A"), PassengerSeatInfo("Alan Turing", "12B")),
            CustomMargin(R.dimen.space_medium, R.dimen.zero, R.dimen.space_medium, R.dimen.zero),
        )
        val adapter = WarningListAdapter().apply { submitItems(listOf(seats)) }
        val holder = adapter.createViewHolder(warning.recyclerView, adapter.getItemViewType(0))
        // A list binds a holder again when it takes it back for a row (scrolled back into view, its pool reused).
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 0)
        assertEquals(2, (holder.itemView as ViewGroup).childCount)
    }
}
