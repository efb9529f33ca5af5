package search

import checkin.tap
import android.app.Application
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.booking.availability.AvailabilityBundleViewHolder
import app.contact.ContactInfoView
import app.contact.PassengerInfoItemDetailView
import app.localization.LocalizedStrings
import app.model3.PassengerCount
import booking.SearchCard
import backend.Backend
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import app.flights.DailyFlightStore
import app.port.model.PortContentUIModel
import app.util4.DateFormatter
import availability3.AvailabilityFlightUIModel
import com.lorberix.mea.pegasus.ui.booking.BookingActivity
import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityDepartureFragment
import com.lorberix.mea.pegasus.ui.booking.availability.bundle.AvailabilityBundleSelectionFragment
import com.lorberix.mea.pegasus.ui.booking.availability.summary.AvailabilitySummaryFragment
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.PassengerInfosFragment
import com.renbefen.pegasus.R
import currency2.CurrencyHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ticketinfo.presenter.TicketInfoStore
import java.time.Duration
import java.time.LocalDate

/**
 * The booking's passenger forms: an international booking asks for each passenger's passport (APIS) data, which a guest fills
 * by typing and its pickers and the reservation's update carries; an infant's form takes its responsible adult from a list.
 */
@RunWith(RobolectricTestRunner::class)
class PassportInfoTest {

    @After
    fun stop() {
        Backend.stop()
        // The search's passengers (an infant) would stay in the store's memory for later tests.
        TicketInfoStore.clear()
    }

    @Test
    fun aGuestFillsThePassengerFormWithItsPassportPickersAndGoesOnToTheSeats() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Backend.start(app)
        val activity = openBooking()
        val departures = waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<AvailabilityDepartureFragment>()
                .firstOrNull { (it.flightsRecyclerView.adapter as? availability3.AvailabilityAdapter)?.items.orEmpty().any { item -> item is AvailabilityFlightUIModel } }
        }!!
        val flights = (departures.flightsRecyclerView.adapter as availability3.AvailabilityAdapter).items.filterIsInstance<AvailabilityFlightUIModel>()
        val flight = flights.first { it.isSelectable() }
        departures.presenter.onFlightClick(flight, flights.indexOf(flight), flights.size)
        // The highest bundle, which leaves no upgrade to offer.
        val bundles = waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<AvailabilityBundleSelectionFragment>().firstOrNull()?.view
                ?.let { recyclerIn(it) }?.takeIf { (it.adapter?.itemCount ?: 0) > 2 }
        }!!
        bundles.scrollToPosition(2)
        (waitFor { bundles.findViewHolderForAdapterPosition(2) } as AvailabilityBundleViewHolder).binding.radioButton.tap()
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<AvailabilitySummaryFragment>().firstOrNull() }
        waitFor { activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)?.takeIf { it.isEnabled } }!!.tap()

        val screen = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<PassengerInfosFragment>().firstOrNull() }!!
        assertEquals(listOf("PASSPORT", "ID_CARD"), TicketInfoStore.documentTypeList.map { it.value })
        // A guest continues without signing in, and gets the forms.
        waitFor { textIn(screen.requireView(), LocalizedStrings.getString(R.string.bookingSignUpLogin_continueWithoutRegister_label)) }!!.tap()
        val form = waitFor { formsIn(screen.requireView()).firstOrNull()?.takeIf { it.isShown } }!!
        val continueButton = activity.totalAmountComponent.getButton()
        assertTrue(continueButton.isShown && continueButton.isEnabled)
        val passport = form.getViewHolderApis()
        with(form.binding) {
            nameInput.editText.setText("Grace")
            surnameInput.editText.setText("Hopper")
            femaleRadioButton.tap()
            nationalityOtherRadioButton.tap()
            pickDate(birthDateView, LocalDate.of(1986, 12, 9))
        }
        pick(activity, passport.viewNationality.frameLayoutClickConsumer, "Germ")
        pick(activity, passport.viewDocType.frameLayoutClickConsumer, "Pass")
        pick(activity, passport.viewDocPlace.frameLayoutClickConsumer, "Germ")
        pickDate(passport.viewLastEffectiveDate, LocalDate.now().plusYears(5))

        // The document number left empty: refused with its message, nothing sent.
        continueButton.tap()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LocalizedStrings.getString(R.string.passengerInformation_documentNumberValidation_missingChar_errorMessage), passport.viewDocNumber.textInputLayout.error?.toString())
        assertTrue(form.isShown)
        passport.viewDocNumber.editText.setText("C01X00T47")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        continueButton.tap()

        // The contact card opens; its e-mail and phone typed last, the phone's country code (Turkey's at first) picked.
        val contact = waitFor { contactIn(screen.requireView())?.takeIf { it.isShown } }!!
        with(contact.binding) {
            nameInput.editText.setText("Grace")
            surnameInput.editText.setText("Hopper")
            emailInput.editText.setText("grace@example.org")
            assertEquals("TR (+90)", phoneInput.getCountryCodeText())
            pick(activity, phoneInput.frameLayoutAreaCodeClickConsumer, "Germ")
            phoneInput.editTextAreaCode.setText("30")
            phoneInput.editTextPhoneNumber.setText("5551906")
        }
        shadowOf(Looper.getMainLooper()).idle()
        continueButton.tap()

        // On to the seats, the step after the passengers.
        val started = ArrayList<Intent>()
        assertNotNull(waitFor {
            started += generateSequence { shadowOf(activity).nextStartedActivity }
            started.firstOrNull { it.component?.className == SeatActivity::class.java.name }
        })
        assertEquals(1, Backend.requests().count { it == "POST /reservation/easy-pnr/update" })
        val passenger = Backend.server.state.bookings.values.last().passengers.first()
        assertEquals("C01X00T47", passenger.documentNumber)
        assertEquals("DE", passenger.nationality)
        assertEquals("49", Backend.server.state.bookings.values.last().contactPhone?.countryCode)
    }

    @Test
    fun anInfantsFormTakesTheResponsibleAdultPickedFromTheAdultsListed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Backend.start(app)
        // A domestic flight for one adult with an infant, the highest bundle.
        SearchCard.fill(SearchCard.esenboga, SearchCard.istanbul, LocalDate.now().plusDays(11))
        TicketInfoStore.load().fareOptions.passengerCount = PassengerCount(1, 0, 1, 0)
        val activity = SearchCard.openBooking(app)
        SearchCard.pickFirstFlight(activity, AvailabilityDepartureFragment::class.java)
        SearchCard.pickBundle(activity, 2)
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<AvailabilitySummaryFragment>().firstOrNull() }
        waitFor { activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)?.takeIf { it.isEnabled } }!!.tap()
        val screen = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<PassengerInfosFragment>().firstOrNull() }!!
        waitFor { textIn(screen.requireView(), LocalizedStrings.getString(R.string.bookingSignUpLogin_continueWithoutRegister_label)) }!!.tap()
        val (adult, infant) = waitFor { formsIn(screen.requireView()).takeIf { it.size == 2 && it[0].isShown } }!!
        val continueButton = activity.totalAmountComponent.getButton()
        with(adult.binding) {
            nameInput.editText.setText("Edsger")
            surnameInput.editText.setText("Dijkstra")
            maleRadioButton.tap()
            nationalityOtherRadioButton.tap()
            pickDate(birthDateView, LocalDate.of(1980, 5, 11))
        }
        continueButton.tap()
        waitFor { infant.takeIf { it.isShown } }!!
        with(infant.binding) {
            nameInput.editText.setText("Ada")
            surnameInput.editText.setText("Dijkstra")
            nationalityOtherRadioButton.tap()
            pickDate(birthDateView, LocalDate.now().minusMonths(18))
        }

        // The responsible-adult field lists the adults; the one picked shows in it and the form goes on to the contact.
        pick(activity, infant.binding.responsiblePersonView.frameLayoutClickConsumer, "Eds")
        assertEquals("Edsger Dijkstra", infant.binding.responsiblePersonView.text)
        assertEquals(adult.model.passengerId, infant.model.responsibleAdultPassengerId)
        continueButton.tap()
        assertNotNull(waitFor { contactIn(screen.requireView())?.takeIf { it.isShown } })
    }

    /** A passport row's, phone's or responsible adult's picker, as a user taps it, types into its search and takes the first country or type listed. */
    private fun pick(activity: BookingActivity, field: View, typed: String) {
        field.tap()
        val picker = waitFor { shadowOf(activity).nextStartedActivityForResult }!!
        val search = Robolectric.buildActivity(SearchActivity::class.java, picker.intent).setup().get()
        search.inputView.editText.setText(typed)
        shadowOf(Looper.getMainLooper()).idle()
        search.recyclerView.measure(0, 0); search.recyclerView.layout(0, 0, 1000, 2000)
        search.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        shadowOf(activity).receiveResult(picker.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The date field's picker, turned to the day and confirmed. */
    private fun pickDate(field: PGSDateSelectionView, day: LocalDate) {
        field.frameLayoutClickConsumer.tap()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.datePicker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).tap()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun textIn(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it), text) }
        else -> null
    }

    /** The search card's state for a one-way Istanbul–Amsterdam search, and the booking screen it opens. */
    private fun openBooking(): BookingActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A day the stand-in's schedule flies Istanbul–Amsterdam (Wednesdays, Thursdays, Sundays).
        val departure = generateSequence(LocalDate.now().plusDays(10)) { it.plusDays(1) }.first { it.dayOfWeek.value in listOf(3, 4, 7) }
        CurrencyHelper.getCurrencies { _, _, _ -> }
        waitFor { CurrencyHelper.selectedCurrency.takeIf { it.isNotEmpty() } }
        TicketInfoStore.clear()
        DailyFlightStore.clearAll()
        with(TicketInfoStore.load().fareOptions) {
            departurePort = PortContentUIModel(portName = "Istanbul", portCode = "IST", cityName = "Istanbul")
            returnPort = PortContentUIModel(portName = "Schiphol", portCode = "AMS", cityName = "Amsterdam")
            roundTrip = false
            departureDate = DateFormatter.toDate(departure)
            currentDepartureDate = departure
        }
        val event = BookingActivity.buildLaunchParams("", "", true)
        return Robolectric.buildActivity(BookingActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
    }

    private fun formsIn(view: View): List<PassengerInfoItemDetailView> = when (view) {
        is PassengerInfoItemDetailView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { formsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun contactIn(view: View): ContactInfoView? = when (view) {
        is ContactInfoView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { contactIn(view.getChildAt(it)) }
        else -> null
    }

    private fun recyclerIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerIn(view.getChildAt(it)) }
        else -> null
    }

    private fun <T> waitFor(get: () -> T?): T? {
        repeat(100) {
            get()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
        return get()
    }
}
