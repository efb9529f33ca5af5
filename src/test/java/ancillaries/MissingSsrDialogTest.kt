package ancillaries

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog.ActionCallbacks
import app.dialog.MissingSsrDialogUIModel
import app.dialog.PassengerMissingSsrInfo
import app.flight.search.SearchFlightItemModel
import com.lorberix.mea.pegasus.api.model.SsrType
import com.lorberix.mea.pegasus.core.dialog.MissingSsrDialogFragment
import com.renbefen.pegasus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

/**
 * The missing-SSR dialog check-in shows (CheckinPassengerSelectionFragment.showMissingSsrPassengers):
 * each missing kind under its subtitle with the passengers who lack it, and its two ways on.
 */
@RunWith(RobolectricTestRunner::class)
class MissingSsrDialogTest {

    @After
    fun stop() = backend.Backend.stop()

    private val flight = SearchFlightItemModel(
        segmentId = "S1", flightNumber = "PC2024", date = LocalDateTime.of(2030, 5, 4, 9, 30),
        timeFrom = "09:30", portFrom = "ESB", timeTo = "10:40", portTo = "IST",
        departurePortName = "Ankara", departurePortCode = "ESB", arrivalPortName = "Istanbul", arrivalPortCode = "IST",
    )

    private fun show(callbacks: ActionCallbacks): MissingSsrDialogFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val missing = mapOf(
            SsrType.SEAT to listOf(
                PassengerMissingSsrInfo("P1", "Ada", "Lovelace", "ABC123", SsrType.SEAT),
                PassengerMissingSsrInfo("P2", "Alan", "Turing", "ABC123", SsrType.SEAT),
            ),
            SsrType.CATERING to listOf(PassengerMissingSsrInfo("P2", "Alan", "Turing", "ABC123", SsrType.CATERING)),
        )
        val dialog = MissingSsrDialogFragment.newInstance(MissingSsrDialogUIModel(flight, missing)).apply { setListener(callbacks) }
        dialog.showDialog(host.supportFragmentManager)
        host.supportFragmentManager.executePendingTransactions()
        idle(1)
        return dialog
    }

    @Test
    fun eachMissingKindListsThePassengersLackingItAndCompletingGoesBackToTheSelections() {
        val calls = mutableListOf<String>()
        val dialog = show(object : ActionCallbacks {
            override fun onConfirm() { calls += "continue to check-in" }
            override fun onDismiss() { calls += "complete the selections" }
        })
        val root = dialog.requireView()
        val rows = root.findViewById<LinearLayout>(R.id.fragment_dialog_missing_ssr_missing_ssr_passenger_list_linearlayout)!!
        val texts = (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
        assertEquals(
            listOf(
                "Mandatory ssr checkin missing information modal SEAT subtitle", "Ada Lovelace, Alan Turing",
                "Mandatory ssr checkin missing information modal CATERING subtitle", "Alan Turing",
            ),
            texts,
        )
        assertEquals("ESB — IST", root.findViewById<TextView>(R.id.fragment_dialog_missing_ssr_flight_location_text_view)!!.text.toString())
        root.findViewById<View>(R.id.fragment_dialog_missing_ssr_complete_ssr_selections_button)!!.performClick()
        idle(1)
        assertEquals(listOf("complete the selections"), calls)
        assertFalse(dialog.isAdded)
    }
}
