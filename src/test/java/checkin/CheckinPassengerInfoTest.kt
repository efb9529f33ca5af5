package checkin

import android.app.Application
import android.widget.CompoundButton
import androidx.test.core.app.ApplicationProvider
import com.renbefen.pegasus.R
import app.booking.model.StringPair
import app.checkin.passport.PassportFormPresenter
import backend.Backend
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.CheckinPassengerInfoActivity
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.CheckinPassengerInfoFormFragment
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.passport.PassportInfoFragment
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import country.CountryManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Checking in on a flight abroad: the passenger's travel document form, the Timatic/APIS control, then the seat step. */
@RunWith(RobolectricTestRunner::class)
class CheckinPassengerInfoTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    @Test
    fun aPassengerFlyingAbroadFillsTheDocumentFormAndPassesTheTimaticCheck() {
        val pnr = ticketedReservationAbroad(app)
        openPassengerSelection(app, pnr).buttonContinue.performClick()
        // The flight asks for travel documents: the passenger info form opens.
        val info = open<CheckinPassengerInfoActivity>(awaitStart(app, CheckinPassengerInfoActivity::class.java.name)!!)
        val form = info.supportFragmentManager.fragments.filterIsInstance<CheckinPassengerInfoFormFragment>().single()
        val passport = form.childFragmentManager.fragments.filterIsInstance<PassportInfoFragment>().single()
        val presenter = passport.presenter as PassportFormPresenter
        val turkey = CountryManager.findCountryByName("TUR")!!
        // What the nationality, issuing country and document type pickers hand back, then the typed fields.
        presenter.handleNationalitySelection(turkey)
        presenter.setNationality(turkey)
        presenter.updateDocumentTypeState(StringPair("Passport", "PASSPORT"), false)
        passport.radioButtonFemale.isChecked = true
        passport.inputViewDocumentNumber.editText.setText("U12345678")
        passport.dateSelectionViewLastEffectiveDate.onDateSet(null, 2032, 4, 30)
        // The check-in rules, ticked.
        form.requireView().requireViewById<CompoundButton>(R.id.fragment_checkin_passenger_info_form_terms_and_conditions_checkbox).isChecked = true
        info.binding.infoButton.performClick()
        // The control passes: the reservation is read again and the seat step opens.
        assertNotNull(awaitStart(app, SeatActivity::class.java.name))
        val passenger = Backend.server.state.bookingByNo(pnr, "Lovelace")!!.passengers.single()
        assertEquals("U12345678", passenger.documentNumber)
        assertEquals("TR", passenger.nationality)
    }
}
