package checkin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import api.dto.AvailabilitySearchCriteria
import api.dto.ContactPersonDetailed
import api.dto.CreateEasyPnrRequest
import api.dto.CreditCardPayment
import api.dto.FlightPnr
import api.dto.FlightSearch
import api.dto.Money
import api.dto.Passenger
import api.dto.PaymentDetails
import api.dto.PhoneNumber
import api.dto.UpdateEasyPnrRequest
import app.navigation5.ActivityNavigationEvent
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.AvailabilityApi
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.ReservationApi
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/** A ticketed one-passenger reservation (the booking job's calls) on a flight two days on; its PNR. */
fun ticketedReservation(app: Application): String {
    val date = LocalDate.now().plusDays(2)
    val flight = appApi(app, AvailabilityApi::class.java).searchAvailability(
        AvailabilitySearchCriteria(listOf(FlightSearch("ESB", "IST", date, null)), 0, 1, 0, 0, 0, null,
            null, null, null, null, null, null, null, null)
    ).execute().body()!!.departureRouteList.single().dailyFlightList.single { it.date == date }.flightList!!.first()
    val held = appApi(app, ReservationApi::class.java).createEasyPnr(
        CreateEasyPnrRequest(1, listOf(FlightPnr(null, flight.segmentId, null, null, "ESSENTIALS", null, null, true, null, null)),
            false, "TRY", false, 0, 0, 0, null, null, null, null, null, null, null, null)
    ).execute().body()!!
    val named = appApi(app, ReservationApi::class.java).updateEasyPnr(
        UpdateEasyPnrRequest(
            ContactPersonDetailed("Ada", "Lovelace", "TR", "ada@example.org", PhoneNumber("90", "532", "1234567")),
            false, held.pnrId!!, false, false, false, "TRY", false,
            listOf(Passenger(Gender.F, held.passengerSummaryList!!.single().passengerId!!, LocalDate.of(1990, 1, 2), name = "Ada", surname = "Lovelace")),
            null, null, null,
        )
    ).execute().body()!!
    Backend.approvePayments()
    appApi(app, PaymentApi::class.java).makePayment(
        "41.0", "29.0",
        PaymentDetails(
            operationType = PaymentOperationType.SELLPNR, masterpassPayment = null, chupopPayment = null,
            girogatePayment = null, redirectPayment = null,
            creditCardPayment = CreditCardPayment("CC", Money("TRY", null, null, null, null), "ADA LOVELACE", "5111111111111118", "12", "30", "123", null),
            eddPayment = null, ffPayment = null, bkmPayment = null, giftCardPayment = null, paypalPayment = null,
            invoiceInfo = null, pnrId = named.pnrId, pnrNo = null, optionExtensionId = null, surName = null, smsSelected = null,
            campaignCode = null, campaignPinNumber = null, affiliate = null, giftCardDefId = null, giftCardId = null,
            status3D = null, billingData = null, transactionId = null, payload = null, referenceId = null, worldPaySessionId = null,
        )
    ).execute()
    return named.pnrNo!!
}

/** The intent a screen's navigation event starts. */
fun ActivityNavigationEvent.intent(app: Application): Intent =
    Intent(app, clazz).apply { bundle?.let { putExtras(it) } }

/** Builds and shows the screen the intent names, as the previous screen's start would. */
@Suppress("UNCHECKED_CAST")
fun <A : Activity> open(intent: Intent): A {
    val type = Class.forName(intent.component!!.className) as Class<A>
    return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}


/** Lets the main looper and the backend stand-in run until a screen of the given class is started; its intent. */
fun awaitStart(app: Application, className: String): Intent? {
    repeat(80) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == className }
            ?.let { return it }
    }
    return null
}

/** Lets the main looper and the backend stand-in run until the condition holds. */
fun awaitThat(condition: () -> Boolean): Boolean {
    repeat(80) {
        if (condition()) return true
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }
    return condition()
}
