package checkin

import android.app.Application
import android.view.View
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
import passengerinfo.PassengerCheckType
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /** Fills the passenger's travel document, of the given nationality, expiry and (if given) birth date, and taps the form's button. */
    private fun fillAndContinue(info: CheckinPassengerInfoActivity, nationality: String, expiry: LocalDate = LocalDate.of(2032, 5, 30), birthDate: LocalDate? = null) {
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
        passport.dateSelectionViewLastEffectiveDate.onDateSet(null, expiry.year, expiry.monthValue - 1, expiry.dayOfMonth)
        birthDate?.let { passport.dateSelectionViewBirthDate.onDateSet(null, it.year, it.monthValue - 1, it.dayOfMonth) }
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
    fun thePickedNationalityIsTheOneTheFormChecksAndItsDocumentFieldsShow() {
        val passport = openInfoForm().supportFragmentManager.fragments.filterIsInstance<CheckinPassengerInfoFormFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<PassportInfoFragment>().single()
        val presenter = passport.presenter as PassportFormPresenter
        presenter.handleNationalitySelection(CountryManager.findCountryByName("IND")!!)
        // The passport is needed abroad: the document type and place of issue ask for it.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(passport.selectableViewDocumentType.visibility, passport.selectableViewDocumentPlace.visibility))
        assertEquals(listOf("IND", null), listOf(presenter.formModel.getNationality()?.icaoCode, presenter.formModel.getDocumentPlace()))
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

    /** Fills the form, taps its button and waits for the control's warning sheet; the passenger as the sheet lists them. */
    private fun warningFor(type: PassengerCheckType, nationality: String, expiry: LocalDate = LocalDate.of(2032, 5, 30), birthDate: LocalDate? = null): Boolean {
        val info = openInfoForm()
        fillAndContinue(info, nationality, expiry, birthDate)
        assertTrue(awaitThat { info.presenter.checkResultFlow.value == type })
        assertTrue(Backend.server.state.bookings.values.single().passengers.single().checkins.isEmpty())
        return info.presenter.createTimaticResultModels(type).single().isSuccess
    }

    @Test
    fun aDocumentThatExpiresBeforeArrivalGetsTheApisWarning() =
        assertFalse(warningFor(PassengerCheckType.APISCHECK, "TUR", expiry = LocalDate.now()))

    @Test
    fun aTurkishCitizenWhoseBirthDateDiffersFromTheRegistryGetsTheMernisWarning() =
        assertFalse(warningFor(PassengerCheckType.MERNIS, "TUR", birthDate = LocalDate.of(1991, 1, 2)))

    @Test
    fun enteringTheSchengenAreaOnADocumentValidTooShortlyGetsTheEesWarning() =
        assertFalse(warningFor(PassengerCheckType.ETIAS, "TUR", expiry = LocalDate.now().plusMonths(2)))
}
