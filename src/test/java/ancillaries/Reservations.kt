package ancillaries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import api.dto.AvailabilitySearchCriteria
import api.dto.ContactPersonDetailed
import api.dto.CreateEasyPnrRequest
import api.dto.FlightPnr
import api.dto.FlightSearch
import api.dto.Passenger
import api.dto.PhoneNumber
import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse
import api.dto.UpdateEasyPnrRequest
import app.model3.PgsReservationDetails
import app.navigation5.ActivityNavigationEvent
import app.reservation.SsrFlowManager
import backend.appApi
import com.lorberix.mea.pegasus.api.AvailabilityApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.ReservationApi
import com.lorberix.mea.pegasus.api.model.Gender
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/**
 * A reservation of one adult (or [adults], the first [infants] with an infant) in [bundle] held and named on the stand-in, as the booking's passenger step leaves it,
 * and the reservation details the app stores before it opens the SSR steps (PostBookingNavigator); a round trip with its return in [returnBundle], if given.
 */
fun bookAndStore(context: Context, domestic: Boolean = true, adults: Int = 1, infants: Int = 0, bundle: String = "ESSENTIALS", returnBundle: String? = null): ReservationDetailsResponse {
    // the international route flies on some weekdays: the first day from the tenth on that it flies (the return's from the seventeenth)
    val (from, to) = if (domestic) "ESB" to "IST" else "IST" to "BER"
    val search = { from: String, to: String, days: LongRange -> days.firstNotNullOf { day ->
        val date = LocalDate.now().plusDays(day)
        appApi(context, AvailabilityApi::class.java).searchAvailability(
            AvailabilitySearchCriteria(listOf(FlightSearch(from, to, date, null)), 0, 1, 0, 0, 0, null,
                null, null, null, null, null, null, null, null)
        ).execute().body()!!.departureRouteList.single().dailyFlightList.single { it.date == date }.flightList?.firstOrNull()
    } }
    val flight = search(from, to, 10L..16L)
    val back = returnBundle?.let { search(to, from, 17L..23L) }
    val reservations = appApi(context, ReservationApi::class.java)
    val held = reservations.createEasyPnr(
        CreateEasyPnrRequest(adults, listOfNotNull(FlightPnr(null, flight.segmentId, null, null, bundle, null, null, true, null, null),
            back?.let { FlightPnr(null, it.segmentId, null, null, returnBundle, null, null, false, null, null) }),
            false, "TRY", false, 0, infants, 0, null, null, null, null, null, null, null, null)
    ).execute().body()!!
    val named = reservations.updateEasyPnr(
        UpdateEasyPnrRequest(
            ContactPersonDetailed("Ada", "Lovelace", "TR", "ada@example.org", PhoneNumber("90", "532", "1234567")),
            false, held.pnrId!!, false, false, false, "TRY", false,
            held.passengerSummaryList!!.mapIndexed { index, passenger ->
                Passenger(Gender.F, passenger.passengerId!!, LocalDate.of(1990, 1, 2 + index), name = listOf("Ada", "Grace", "Mary")[index], surname = "Lovelace")
            },
            null, null, null,
        )
    ).execute().body()!!
    val details = appApi(context, PnrSearchApi::class.java).getReservationDetails(
        ReservationDetailsRequest(named.pnrNo!!, "LOVELACE", named.pnrId, null, "TRY", null, null, null, null)
    ).execute().body()!!
    // a new booking starts over (the app's objects outlive one test)
    SsrFlowManager.reset()
    renvanex.RenvaNexStore.clearAll()
    com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.BrireLiaManager.reset()
    SsrFlowManager.setReservationDetails(PgsReservationDetails(details))
    return details
}

/** Starts the activity a navigation event names, as the app's navigator does. */
fun <T : Activity> open(context: Context, event: ActivityNavigationEvent): T {
    val intent = Intent(context, event.clazz).apply { event.bundle?.let(::putExtras) }
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(event.clazz as Class<T>, intent).setup().get()
}

/** Lets the main looper and the app's background calls run for about [seconds]. */
fun idle(seconds: Int = 2) = repeat(seconds * 4) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    Thread.sleep(10)
}

/** Lets the app run until [value] answers, for up to about 10 s. */
fun <T> await(value: () -> T?): T? {
    repeat(200) {
        value()?.let { return it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        Thread.sleep(100)
    }
    return value()
}
