package ancillaries

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.core.app.ApplicationProvider
import app.localization.LocalizedStrings
import app.model3.SsrType2
import app.reservation.SsrFlowManager
import app.seat.map.SeatRowUIModel
import app.seat.map.SeatRowViewHolder
import cart.SsrCartManager
import checkin.composeNodes
import checkin.tap
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatFragment
import com.lorberix.mea.pegasus.ui.ssr.seat.rowlist.SeatView
import com.lorberix.mea.pegasus.ui.ssr.seat.selection.SeatSelectionView
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The seat map's rules on a tap (the stand-in's rows 12 and 13 are exit rows, not available for infants): an exit
 * seat asks for the exit-seat regulation first, and a passenger with an infant is offered no seat such a row holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SeatRulesTest {

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun anExitSeatIsOfferedOnceTheRegulationIsAccepted() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        bookAndStore(app, domestic = false)
        val (activity, seat) = openSeatMap(app, "12A")
        seat.tap()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PgsContentModalActivity::class.java.name, started.intent.component!!.className)
        val modal = Robolectric.buildActivity(PgsContentModalActivity::class.java, started.intent).setup().get()
        // The regulation's continue button, its label drawn in a visible colour, tapped.
        val label = await { composeNodes(modal).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == LocalizedStrings.getString(R.string.general_continue_button) } == true } }!!
        val layouts = mutableListOf<TextLayoutResult>().also { label.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }
        assertTrue(layouts.single().layoutInput.style.color.alpha > 0f)
        label.tap()
        assertNull("no seat is offered before the regulation is accepted", popup(activity))
        shadowOf(activity).receiveResult(started.intent, shadowOf(modal).resultCode, shadowOf(modal).resultIntent)

        // The seat's popup is offered; its change button takes the seat.
        await { popup(activity) }!!.findViewById<View>(R.id.itemSeatSelectionHeaderButtonChange).tap()
        assertEquals(listOf("12A"), SsrCartManager.ssrCart.filter { it.ssrType == SsrType2.SEAT }.map { it.code })
    }

    @Test
    fun aPassengerWithAnInfantIsOfferedNoExitRowSeat() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        bookAndStore(app, domestic = false, infants = 1)
        val (activity, seat) = openSeatMap(app, "12A")
        seat.tap()
        val offered = await { popup(activity) }!!
        assertTrue(offered.findViewById<View>(R.id.itemSeatSelectionHeaderButtonChange).visibility != View.VISIBLE)
        assertNull("no exit-seat regulation", shadowOf(activity).nextStartedActivityForResult)
        assertTrue(SsrCartManager.ssrCart.none { it.ssrType == SsrType2.SEAT })
    }

    /** The booking's seat step (PostBookingNavigator.openSeatSelection) and the view of the named seat on its map. */
    private fun openSeatMap(app: Application, name: String): Pair<SeatActivity, SeatView> {
        SsrFlowManager.reservationInfo.flowType = 1
        val activity = open<SeatActivity>(app, SeatActivity.createIntent())
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SeatFragment>().first()
        // The map is scrolled to the seat's row.
        val row = await { page.presenter.seatRowUIModels?.indexOfFirst { it is SeatRowUIModel && it.seatUIModels.any { seat -> seat.seat.name == name } } }!!
        (page.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(row, 0)
        val seat = await {
            (page.recyclerView.findViewHolderForAdapterPosition(row) as? SeatRowViewHolder)?.findSeatByName(name)?.takeIf { it.getGlobalVisibleRect(Rect()) }
        }!!
        return activity to seat
    }

    private fun popup(activity: Activity): SeatSelectionView? =
        activity.window.decorView.findViewWithTag("seatSelectionTagInternal")
}
