package payment

import android.app.Application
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
import api.dto.UpdateEasyPnrRequest
import app.model3.PaymentOption
import app.model3.PgsReservationDetails
import app.network3.RetrofitProvider
import app.payment2.PaymentModel
import app.payment2.PaymentRequestFactory
import app.reservation.SsrFlowManager
import backend.appApi
import com.lorberix.mea.pegasus.api.AvailabilityApi
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.ReservationApi
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.ui.payment.PaymentActivity
import com.lorberix.mea.pegasus.ui.payment.PaymentFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/**
 * A reservation held and named through the stand-in, then the payment screen opened for it the way
 * the payment summary does (BookingPaymentPresenter): the reservation goes into the booking flow's
 * state, its payment options are asked for and PaymentActivity.newIntentFor carries them.
 */
fun openPaymentScreen(app: Application): PaymentActivity {
    holdReservation(app)
    val options = RetrofitProvider.getApi(PaymentApi::class)
        .getPaymentOptionList(PaymentRequestFactory.createPaymentRequest()).execute().body()!!
    val event = PaymentActivity.newIntentFor(PaymentModel(options.paymentOptionList!!.map { PaymentOption(it) }, options.referenceId))
    val activity = Robolectric.buildActivity(PaymentActivity::class.java, Intent(app, event.clazz).putExtras(event.bundle!!)).setup().get()
    idle()
    return activity
}

val PaymentActivity.paymentFragment: PaymentFragment
    get() = supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().single()

/** Lets the main looper and the app's background calls run. */
fun idle(times: Int = 10) = repeat(times) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    Thread.sleep(20)
}

/** Lets the app run until it starts its next activity. */
fun nextActivity(app: Application): Intent? {
    repeat(30) {
        shadowOf(app).nextStartedActivity?.let { return it }
        idle(1)
    }
    return null
}

/** A reservation held and named for Ada Lovelace, as the booking flow's state holds it before payment. */
fun holdReservation(app: Application) {
    val pnr = holdAndName(app)
    val details = appApi(app, PnrSearchApi::class.java).getReservationDetails(
        ReservationDetailsRequest(pnr.pnrNo!!, "Lovelace", pnr.pnrId, null, "TRY", null, null, null, null)
    ).execute().body()!!
    SsrFlowManager.updateReservationDetails(PgsReservationDetails(details))
}

private fun holdAndName(app: Application): api.dto.PnrResponse {
    val date = LocalDate.now().plusDays(10)
    val flight = appApi(app, AvailabilityApi::class.java).searchAvailability(
        AvailabilitySearchCriteria(listOf(FlightSearch("ESB", "IST", date, null)), 0, 1, 0, 0, 0, null,
            null, null, null, null, null, null, null, null)
    ).execute().body()!!.departureRouteList.single().dailyFlightList.single { it.date == date }.flightList!!.first()
    val held = appApi(app, ReservationApi::class.java).createEasyPnr(
        CreateEasyPnrRequest(1, listOf(FlightPnr(null, flight.segmentId, null, null, "ESSENTIALS", null, null, true, null, null)),
            false, "TRY", false, 0, 0, 0, null, null, null, null, null, null, null, null)
    ).execute().body()!!
    return appApi(app, ReservationApi::class.java).updateEasyPnr(
        UpdateEasyPnrRequest(
            ContactPersonDetailed("Ada", "Lovelace", "TR", "ada@example.org", PhoneNumber("90", "532", "1234567")),
            false, held.pnrId!!, false, false, false, "TRY", false,
            listOf(Passenger(Gender.F, held.passengerSummaryList!!.single().passengerId!!, LocalDate.of(1990, 1, 2), name = "Ada", surname = "Lovelace")),
            null, null, null,
        )
    ).execute().body()!!
}
