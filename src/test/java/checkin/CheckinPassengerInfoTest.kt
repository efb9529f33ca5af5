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
import com.lorberix.mea.pegasus.ui.checkin.timaticresult.CheckinTimaticResultActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import country.CountryManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Checking in on a flight abroad: the passenger's travel document form and the Timatic/APIS control, which lets the passenger on to the seat step or shows its refusal. */
@RunWith(RobolectricTestRunner::class)
class CheckinPassengerInfoTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = Backend.stop()

    /** Check-in of a flight abroad up to its passenger info form, which the flight's document check opens. */
    private fun openInfoForm(): CheckinPassengerInfoActivity {
        openPassengerSelection(app, ticketedReservationAbroad(app)).buttonContinue.performClick()
        return open(awaitStart(app, CheckinPassengerInfoActivity::class.java.name)!!)
    }

    /** Fills the passenger's travel document, of the given nationality, and taps the form's button. */
    private fun fillAndContinue(info: CheckinPassengerInfoActivity, nationality: String) {
        val form = info.supportFragmentManager.fragments.filterIsInstance<CheckinPassengerInfoFormFragment>().single()
        val passport = form.childFragmentManager.fragments.filterIsInstance<PassportInfoFragment>().single()
        val presenter = passport.presenter as PassportFormPresenter
        val country = CountryManager.findCountryByName(nationality)!!
        // What the nationality, issuing country and document type pickers hand back, then the typed fields.
        presenter.handleNationalitySelection(country)
        presenter.setNationality(country)
        presenter.updateDocumentTypeState(StringPair("Passport", "PASSPORT"), false)
        passport.radioButtonFemale.isChecked = true
        passport.inputViewDocumentNumber.editText.setText("U12345678")
        passport.dateSelectionViewLastEffectiveDate.onDateSet(null, 2032, 4, 30)
        // The check-in rules, ticked.
        form.requireView().requireViewById<CompoundButton>(R.id.fragment_checkin_passenger_info_form_terms_and_conditions_checkbox).isChecked = true
        awaitThat { info.binding.infoButton.isEnabled }
        info.binding.infoButton.performClick()
    }

    @Test
    fun aPassengerFlyingAbroadFillsTheDocumentFormAndPassesTheTimaticCheck() {
        fillAndContinue(openInfoForm(), "TUR")
        // The control passes: the reservation is read again and the seat step opens.
        assertNotNull(awaitStart(app, SeatActivity::class.java.name))
        val passenger = Backend.server.state.bookings.values.single().passengers.single()
        assertEquals("U12345678", passenger.documentNumber)
        assertEquals("TR", passenger.nationality)
    }

    @Test
    fun aNationalityThatNeedsAVisaForTheDestinationGetsTheTimaticResult() {
        fillAndContinue(openInfoForm(), "IND")
        // No visa-free entry and no visa: the Timatic control refuses, and its result screen opens instead of the seat step.
        val result = awaitStart(app, CheckinTimaticResultActivity::class.java.name)
        assertNotNull(result)
        open<CheckinTimaticResultActivity>(result!!)
        assertTrue(Backend.server.state.bookings.values.single().passengers.single().checkins.isEmpty())
    }
}
