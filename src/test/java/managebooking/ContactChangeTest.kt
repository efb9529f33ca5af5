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
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Manage booking: the contact update screen saves only a changed, valid contact (the save itself: TripAnnouncementsTest). */
@RunWith(RobolectricTestRunner::class)
class ContactChangeTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    /** The update screen as the trip screen opens it: the contact the reservation holds, and its id. */
    private fun openFor(pnrId: String, pnrNo: String): UpdateContactInfoActivity {
        val details = appApi(app, PnrSearchApi::class.java)
            .getReservationDetails(ReservationDetailsRequest(pnrNo, "Lovelace", pnrId, null, null, null, null, null, null)).execute().body()!!
        val event = UpdateContactInfoActivity.newIntent(
            UpdateContactInfoUIModel.UpdateContactInfoUIModelMapper.map(ContactInfo(details.contactPersonSummary!!)),
            pnrId, null, null, null,
        )
        return Robolectric.buildActivity(UpdateContactInfoActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
            .also { settle(app) }
    }

    private fun UpdateContactInfoActivity.typeEmail(email: String): PGSButton {
        findViewById<PGSInputView>(R.id.fragment_update_contact_info_input_view_email)!!.setText(email)
        settle(app)
        return findViewById(R.id.fragment_update_contact_info_button_save_changes)!!
    }

    @Test
    fun saveStaysOffForTheUnchangedContactAndForAnAddressWithoutItsAt() {
        val held = Bookings.holdAndName(app)
        val screen = openFor(held.pnrId!!, held.pnrNo!!)
        assertFalse(screen.typeEmail("ada@example.org").isEnabled)
        assertFalse(screen.typeEmail("ada.lovelace.example").isEnabled)
        assertEquals("ada@example.org", Backend.server.state.booking(held.pnrId)!!.contactEmail)
    }
}
