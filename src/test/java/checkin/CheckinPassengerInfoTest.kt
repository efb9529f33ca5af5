package checkin

import android.app.Application
import android.os.Looper
import androidx.core.view.allViews
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.checkin.passengerselection.vaccinecheck.PcrRequirementModalActivity
import com.lorberix.mea.pegasus.ui.common.hes.PGSHesCodeView
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView
import android.app.DatePickerDialog
import android.content.DialogInterface
import org.robolectric.shadows.ShadowDialog
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import app.common.search.SearchItem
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
import com.lorberix.mea.pegasus.api.model.VisaTypeEnum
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
    private fun openInfoForm(pnr: String = ticketedReservationAbroad(app)): CheckinPassengerInfoActivity {
        openPassengerSelection(app, pnr).buttonContinue.tap()
        return open(awaitStart(app, CheckinPassengerInfoActivity::class.java.name)!!)
    }

    /** Fills the passenger's travel document, of the given nationality, expiry, number and (if given) birth date, the visa part as [visa] does, and taps the form's button. */
    private fun fillAndContinue(info: CheckinPassengerInfoActivity, nationality: String, expiry: LocalDate = LocalDate.of(2032, 5, 30), birthDate: LocalDate? = null, document: String = "U12345678", visa: (CheckinPassengerInfoFormFragment) -> Unit = {}) {
        val form = info.supportFragmentManager.fragments.filterIsInstance<CheckinPassengerInfoFormFragment>().single()
        val passport = form.childFragmentManager.fragments.filterIsInstance<PassportInfoFragment>().single()
        val country = CountryManager.findCountryByName(nationality)!!.name!!
        // The nationality and issuing country fields list the countries; the document type field, the types the flight's document check named.
        pick(info, passport.selectableViewNationality, country)
        pick(info, passport.selectableViewDocumentPlace, country)
        assertEquals(listOf("PASSPORT", "ID_CARD"), pick(info, passport.selectableViewDocumentType, "PASSPORT"))
        // A passport for a flight abroad asks for its expiry date.
        assertTrue(passport.dateSelectionViewLastEffectiveDate.isShown)
        passport.radioButtonFemale.tap()
        passport.inputViewDocumentNumber.editText.setText(document)
        visa(form)
        pickDate(passport.dateSelectionViewLastEffectiveDate, expiry)
        birthDate?.let { pickDate(passport.dateSelectionViewBirthDate, it) }
        // The check-in rules, ticked.
        form.requireView().requireViewById<CompoundButton>(R.id.fragment_checkin_passenger_info_form_terms_and_conditions_checkbox).tap()
        awaitThat { info.binding.infoButton.isEnabled }
        info.binding.infoButton.tap()
    }

    /** A tap on the form's date field, the date set on the picker it shows, and its OK tapped. */
    private fun pickDate(field: PGSDateSelectionView, date: LocalDate) {
        field.frameLayoutClickConsumer.tap()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.datePicker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tap on the form's option field, on the sheet's option at [position] (it lists the service's choices in their order), and on the sheet's save. */
    private fun choose(field: PGSSelectableView, position: Int) {
        field.frameLayoutClickConsumer.tap()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.window!!.decorView.allViews.filter { it is CompoundButton }.elementAt(position).tap()
        sheet.findViewById<View>(R.id.layoutBottomSheetVisaDetailSelectionSaveButton)!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tap on the form's picker field, and on the row reading [text] of the list it opens, handed back to the form; the rows listed. */
    private fun pick(info: CheckinPassengerInfoActivity, field: PGSSelectableView, text: String): List<String> {
        field.frameLayoutClickConsumer.tap()
        var picker: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue(awaitThat { shadowOf(info).nextStartedActivityForResult?.also { picker = it } != null })
        val listed = picker!!.intent.getParcelableArrayListExtra<SearchItem>("KEY_LIST")!!.map { it.text }
        val search = Robolectric.buildActivity(SearchActivity::class.java, picker!!.intent).setup().get()
        search.inputView.editText.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
        search.recyclerView.measure(0, 0); search.recyclerView.layout(0, 0, 1000, 2000)
        (0 until search.recyclerView.adapter!!.itemCount).map { search.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { row -> row.allViews.any { it is TextView && it.text.toString() == text } }.tap()
        shadowOf(info).receiveResult(picker!!.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return listed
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
        val info = openInfoForm()
        val passport = info.supportFragmentManager.fragments.filterIsInstance<CheckinPassengerInfoFormFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<PassportInfoFragment>().single()
        val presenter = passport.presenter as PassportFormPresenter
        pick(info, passport.selectableViewNationality, CountryManager.findCountryByName("IND")!!.name!!)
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

    @Test
    fun aPassengerWhoHoldsAVisaForTheDestinationEntersItOnTheFormAndPassesTheTimaticCheck() {
        val info = openInfoForm()
        fillAndContinue(info, "IND") { form ->
            // The nationality picked again once the document is typed asks for the visa allowance, whose answer (no
            // visa-free entry) shows the visa question; the passenger holds one.
            val passport = form.childFragmentManager.fragments.filterIsInstance<PassportInfoFragment>().single()
            pick(info, passport.selectableViewNationality, CountryManager.findCountryByName("IND")!!.name!!)
            val view = form.requireView()
            assertTrue(awaitThat { view.requireViewById<View>(R.id.layout_checkin_visa_form_linear_layout_container).isShown })
            view.requireViewById<CompoundButton>(R.id.layout_checkin_visa_form_radio_button_visa_available).tap()
            // Its type and entry type chosen on their sheets from the choices the service lists for the passenger, its number typed, its issuing country picked.
            val choices = form.presenter.findPassengerById(form.presenter.passengerInfo.getPassengerId())!!
            choose(view.requireViewById(R.id.layout_checkin_visa_form_selectable_view_visa_type), choices.visaTypeList!!.indexOfFirst { it.value == VisaTypeEnum.VISA })
            choose(view.requireViewById(R.id.layout_checkin_visa_form_selectable_view_visa_entry_type), 0)
            view.requireViewById<PGSInputView>(R.id.layout_checkin_visa_form_input_view_visa_number).editText.setText("V7654321")
            pick(info, view.requireViewById(R.id.layout_checkin_visa_form_selectable_view_visa_issued_by), CountryManager.findCountryByName("NLD")!!.name!!)
        }
        assertNotNull(awaitStart(app, SeatActivity::class.java.name))
    }

    /** Fills the form, taps its button and waits for the control's warning sheet; the passenger as the sheet lists them. */
    private fun warningFor(type: PassengerCheckType, nationality: String, expiry: LocalDate = LocalDate.of(2032, 5, 30), birthDate: LocalDate? = null, document: String = "U12345678"): Boolean {
        val info = openInfoForm()
        fillAndContinue(info, nationality, expiry, birthDate, document)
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

    @Test
    fun aDocumentTheDestinationsAuthorityHoldsAsReportedGetsTheAppCheckWarning() =
        assertFalse(warningFor(PassengerCheckType.APPCHECK, "TUR", document = "U99999999"))

    /** A reservation on tomorrow's flight to Tbilisi, whose entry asks for a vaccination or immunity record (HES codes), with the passenger's HES code if given. */
    private fun reservationToTbilisi(hesCode: String? = null) =
        managebooking.Bookings.ticketed(app, LocalDate.now().plusDays(1), "IST", "TBS", seat = BUNDLE_SEAT, hesCode = hesCode).pnrNo!!

    /** Types the HES code into the form and gives the HES consent. */
    private fun enterHesCode(form: CheckinPassengerInfoFormFragment, code: String) {
        val hes = form.requireView().requireViewById<PGSHesCodeView>(R.id.fragment_checkin_passenger_info_form_hes_code_area)
        assertTrue(awaitThat { hes.hesCodeInputArea.isShown })
        hes.hesCodeInputArea.editText.type(code)
        hes.hesConsentCheckBox.tap()
    }

    @Test
    fun thePassengersHesCodeIsValidatedBeforeTheControl() {
        fillAndContinue(openInfoForm(reservationToTbilisi()), "NLD") { enterHesCode(it, "V4K9T2M7Q1") }
        assertNotNull(awaitStart(app, SeatActivity::class.java.name))
        // The code the health service knows for the passenger's document is kept with the passenger.
        assertEquals("V4K9T2M7Q1", Backend.server.state.bookings.values.single().passengers.single().hesCode)
    }

    @Test
    fun aHesCodeWhoseHolderMayNotTravelStopsTheCheckinWithItsDialog() {
        val info = openInfoForm(reservationToTbilisi())
        fillAndContinue(info, "NLD") { enterHesCode(it, "R3D6H9J2L5") }
        // The dialog whose button goes home; the documents are not controlled.
        assertTrue(awaitThat { info.supportFragmentManager.fragments.any { it is GeneralDialogFragment && it.tag == "TAG_CHECKIN_HES_CODE_FAIL" } })
        assertFalse(Backend.server.state.bookings.values.single().history.any { it.startsWith("checked documents") })
    }

    @Test
    fun aPassengerWhoseHesCodeShowsNoVaccinationOrImmunityIsToldOfThePcrTest() {
        openInfoForm(reservationToTbilisi(hesCode = "N7R2W5X8B3"))
        // The info form opens the PCR requirement, naming the passenger.
        val pcr = open<PcrRequirementModalActivity>(awaitStart(app, PcrRequirementModalActivity::class.java.name)!!)
        assertTrue(pcr.textViewInformationTitle.isShown)
        assertEquals(listOf("Ada"), (0 until pcr.linearLayoutPassengerList.childCount).map { (pcr.linearLayoutPassengerList.getChildAt(it) as TextView).text.toString() })
    }
}
