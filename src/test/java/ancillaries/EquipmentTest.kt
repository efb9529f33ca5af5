package ancillaries

import checkin.tap
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.model3.SsrType2
import app.reservation.SsrFlowManager
import backend.Backend
import brirelia.BrireLiaView
import cart.SsrCartManager
import app.baggage.ui.EquipmentState
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity
import com.lorberix.mea.pegasus.ui.ssr.baggage.availability.BaggageAvailabilityFragment
import com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.BrireLiaActivity
import com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.selection.BrireLiaSelectionActivity
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.brirelia.BrireLiaCounterView

/** The baggage step's special equipment: an item counted up for the passenger goes into the cart, and the step's continue adds it. */
@RunWith(RobolectricTestRunner::class)
class EquipmentTest {

    @After
    fun stop() = Backend.stop()

    @Test
    fun equipmentCountedForThePassengerIsAddedByTheBaggageStep() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pnrId = bookAndStore(app).pnrInfo!!.pnrId!!
        // The meal step goes on to the baggage step (MealPresenter.onSsrFlowFinished).
        SsrFlowManager.reservationInfo.flowType = 1
        val step = Robolectric.buildActivity(BaggageActivity::class.java, android.content.Intent(app, BaggageActivity::class.java)
            .putExtras(BaggageActivity.createNavigation().bundle!!)).setup()
        val activity = step.get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BaggageAvailabilityFragment>().single()
        await { page.presenter.equipmentItems.takeIf { it.isNotEmpty() } }
        // The equipment card opens the list of the data file's items, one card each.
        BaggageAvailabilityFragment::class.java.getDeclaredMethod("onBrireLiaViewClicked").apply { isAccessible = true }.invoke(page)
        step.pause().stop()
        val list = Robolectric.buildActivity(BrireLiaActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val cards = (0 until list.findViewById<android.view.ViewGroup>(R.id.activity_special_equipment_equipmentListContainer).childCount)
            .map { list.findViewById<android.view.ViewGroup>(R.id.activity_special_equipment_equipmentListContainer).getChildAt(it) as BrireLiaView }
        assertEquals(2, cards.size)
        // The first item's card opens its selection: one counter for the passenger, counted up once.
        cards.first().tap()
        val started = shadowOf(list).nextStartedActivityForResult
        val selection = Robolectric.buildActivity(BrireLiaSelectionActivity::class.java, started.intent).setup().get()
        val counter = selection.findViewById<android.view.ViewGroup>(R.id.activity_special_equipment_selection_passengerListContainer).getChildAt(0) as BrireLiaCounterView
        counter.findViewById<View>(R.id.list_item_special_equipment_passenger_selection_incrementButtonContainer).tap()
        selection.findViewById<View>(R.id.activity_special_equipment_selection_submitButton).tap()
        shadowOf(list).receiveResult(started.intent, shadowOf(selection).resultCode, shadowOf(selection).resultIntent)
        // The list's submit closes it; the step's card, shown again, holds the item chosen (it offers to edit it).
        list.findViewById<View>(R.id.activity_special_equipment_submitButton).tap()
        step.restart().start().resume()
        idle(1)
        val card = page.presenter.itemsFlow.value.filterIsInstance<EquipmentState>().single() as EquipmentState.AvailableSelectedState
        assertEquals(listOf("BIKE"), card.selectedEquipmentList.map { it.code })
        assertEquals(listOf("BIKE"), SsrCartManager.ssrCart.filter { it.ssrType == SsrType2.EQUIPMENT }.map { it.code })

        // The step's continue adds it to the reservation.
        SsrFlowManager.setSsrFlag(true)
        activity.presenter.onPrimaryAction()
        idle(3)
        assertEquals(listOf("EQP" to "BIKE"), Backend.server.state.booking(pnrId)!!.ssrs.map { it.type to it.code })
    }
}
