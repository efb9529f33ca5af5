package search

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.booking.availability.AvailabilityBundleViewHolder
import app.booking.model.StringPair
import app.contact.ContactInfoView
import app.contact.PassengerInfoItemDetailView
import app.date.DateWrapper
import app.model3.Country
import app.model3.PhoneNumber
import backend.Backend
import membership.Member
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
import ticketinfo.presenter.TicketInfoStore
import java.time.Duration
import java.time.LocalDate

/** An international booking asks for each passenger's passport (APIS) data in the passenger form, and the reservation's update carries it. */
@RunWith(RobolectricTestRunner::class)
class PassportInfoTest {

    @After
    fun stop() {
        Member.signOut()
        Backend.stop()
    }

    @Test
    fun aPassportEnteredOnAnInternationalFlightsPassengerFormReachesTheReservationsUpdateOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Backend.start(app)
        Member.signIn(app)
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
        (waitFor { bundles.findViewHolderForAdapterPosition(2) } as AvailabilityBundleViewHolder).binding.radioButton.performClick()
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<AvailabilitySummaryFragment>().firstOrNull() }

        activity.findViewById<View>(R.id.layoutBookingTotalAmountButtonAction)!!.performClick()

        val screen = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<PassengerInfosFragment>().firstOrNull() }
        assertNotNull("the passenger form opens", screen)
        assertEquals(listOf("PASSPORT", "ID_CARD"), TicketInfoStore.documentTypeList.map { it.value })
        // The signed-in member's form shows the passport rows, as the stand-in's reservation needs APIS.
        // The form, once the screen no longer replaces its passenger cards.
        val form = waitFor {
            formIn(screen!!.requireView())?.takeIf { found ->
                repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(100) }
                found === formIn(screen.requireView())
            }
        }!!
        val passport = form.getViewHolderApis()
        assertEquals(View.VISIBLE, passport.layoutApis.visibility)
        with(form.binding) {
            nameInput.setText("Ada")
            surnameInput.setText("Lovelace")
            birthDateView.setDate(DateWrapper(LocalDate.of(1990, 5, 12)))
            maleRadioButton.isChecked = true
            nationalityOtherRadioButton.isChecked = true
        }
        // The pickers' answers: the nationality, the document type and the place of issue.
        form.model.apisInformation.nationality = Country(code = "GB", name = "United Kingdom")
        form.model.apisInformation.documentType = StringPair("Passport", "PASSPORT")
        form.model.apisInformation.documentPlace = Country(code = "GB", name = "United Kingdom")
        passport.viewNationality.setText("United Kingdom")
        passport.viewDocType.setText("Passport")
        passport.viewDocPlace.setText("United Kingdom")
        passport.viewDocNumber.setText("U1234567")
        passport.viewLastEffectiveDate.setDate(DateWrapper(LocalDate.now().plusYears(5)))
        assertTrue("the passenger's form is complete", waitFor { form.model.valid.takeIf { it } } == true)

        // The contact.
        with(contactIn(screen!!.requireView())!!.binding) {
            emailInput.setText("ada@example.org")
            // The country code picker's answer, then the number.
            phoneInput.uiModel = PhoneNumber(Country.DEFAULT, "532", "1234567")
            // The form reports its validity as the name changes.
            nameInput.setText("Ada")
            surnameInput.setText("Lovelace")
        }
        shadowOf(Looper.getMainLooper()).idle()

        activity.totalAmountComponent.getButton().performClick()
        val update = "POST /reservation/easy-pnr/update"
        waitFor { Backend.requests().takeIf { "POST /pnr-search/details" in it.dropWhile { r -> r != update } } }
        assertEquals(1, Backend.requests().count { it == update })
        val passenger = Backend.server.state.bookings.values.last().passengers.first()
        assertEquals("U1234567", passenger.documentNumber)
        assertEquals("GB", passenger.nationality)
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

    private fun formIn(view: View): PassengerInfoItemDetailView? = when (view) {
        is PassengerInfoItemDetailView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { formIn(view.getChildAt(it)) }
        else -> null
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
