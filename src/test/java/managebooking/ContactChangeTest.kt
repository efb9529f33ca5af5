package managebooking

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import api.dto.ReservationDetailsRequest
import app.model3.ContactInfo
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.update.UpdateContactInfoActivity
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.renbefen.pegasus.R
import contactinfo.UpdateContactInfoUIModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Manage booking: the reservation's contact changed on the update screen reaches the backend. */
@RunWith(RobolectricTestRunner::class)
class ContactChangeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    @Test
    fun aNewEmailAddressIsSavedOnTheReservation() {
        val held = Bookings.holdAndName(app)
        val details = appApi(app, PnrSearchApi::class.java)
            .getReservationDetails(ReservationDetailsRequest(held.pnrNo!!, "Lovelace", held.pnrId, null, null, null, null, null, null)).execute().body()!!
        // As the trip screen opens it: the contact the reservation holds, and its id.
        val event = UpdateContactInfoActivity.newIntent(
            UpdateContactInfoUIModel.UpdateContactInfoUIModelMapper.map(ContactInfo(details.contactPersonSummary!!)),
            held.pnrId, null, null, null,
        )
        val screen = Robolectric.buildActivity(UpdateContactInfoActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
        settle(app)
        screen.findViewById<PGSInputView>(R.id.fragment_update_contact_info_input_view_email)!!.setText("ada@lovelace.example")
        settle(app)
        val save = screen.findViewById<PGSButton>(R.id.fragment_update_contact_info_button_save_changes)!!
        assertTrue(save.isEnabled)
        save.performClick()
        settle(app)
        assertEquals("ada@lovelace.example", Backend.server.state.booking(held.pnrId)!!.contactEmail)
    }
}
