package managebooking

import android.content.Context
import api.dto.AddSsrRequest
import api.dto.AvailabilitySearchCriteria
import api.dto.SsrRequestSsr
import api.dto.SsrRequestSsrGroup
import api.dto.ContactPersonDetailed
import api.dto.CreditCardPayment
import api.dto.Money
import api.dto.PaymentDetails
import api.dto.CreateEasyPnrRequest
import api.dto.FlightPnr
import api.dto.FlightSearch
import api.dto.Passenger
import api.dto.PhoneNumber
import api.dto.PnrResponse
import api.dto.UpdateEasyPnrRequest
import backend.appApi
import backend.Backend
import com.lorberix.mea.pegasus.api.AvailabilityApi
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.ReservationApi
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.api.model.SsrType
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import java.time.LocalDate

/** Reservations made through the backend stand-in's booking calls, as the booking job leaves them. */
object Bookings {
    /** Held and named, on the [from]-[to] flight of [date] (and the [to]-[from] flight of [back], if given), in [bundle], with a [seat] bought for its (first) passenger and its [hesCode], if given; made in a member's session if [token] is given; for [adults] adults. */
    fun holdAndName(context: Context, date: LocalDate = LocalDate.now().plusDays(10), from: String = "ESB", to: String = "IST", bundle: String = "ESSENTIALS", seat: String? = null, hesCode: String? = null, token: String? = null, adults: Int = 1, back: LocalDate? = null): PnrResponse {
        val flight = firstFlight(context, from, to, date)
        val returnFlight = back?.let { FlightPnr(null, firstFlight(context, to, from, it).segmentId, null, null, bundle, null, null, false, null, null) }
        val held = appApi(context, ReservationApi::class.java, token).createEasyPnr(
            CreateEasyPnrRequest(adults, listOfNotNull(FlightPnr(null, flight.segmentId, null, null, bundle, null, null, true, null, null), returnFlight),
                false, "TRY", false, 0, 0, 0, null, null, null, null, null, null, null, null)
        ).execute().body()!!
        val passengerId = held.passengerSummaryList!!.first().passengerId!!
        seat?.let {
            appApi(context, SSRApi::class.java).addSsr(AddSsrRequest(held.pnrId!!, listOf(SsrRequestSsrGroup(SsrType.SEAT,
                listOf(SsrRequestSsr(passengerId, flight.segmentId, null, it, null, null)), null)))).execute()
        }
        return appApi(context, ReservationApi::class.java).updateEasyPnr(
            UpdateEasyPnrRequest(
                ContactPersonDetailed("Ada", "Lovelace", "TR", "ada@example.org", PhoneNumber("90", "532", "1234567")),
                false, held.pnrId!!, false, false, false, "TRY", false,
                held.passengerSummaryList!!.mapIndexed { index, passenger ->
                    Passenger(Gender.F, passenger.passengerId!!, LocalDate.of(1990, 1, 2 + index), name = listOf("Ada", "Grace", "Mary")[index], surname = "Lovelace", hesCode = hesCode)
                },
                null, null, null,
            )
        ).execute().body()!!
    }

    /** A reservation held, named and paid by card, so it is ticketed; made in a member's session if [token] is given. */
    fun ticketed(context: Context, date: LocalDate = LocalDate.now().plusDays(10), from: String = "ESB", to: String = "IST", bundle: String = "ESSENTIALS", seat: String? = null, hesCode: String? = null, token: String? = null, adults: Int = 1, back: LocalDate? = null): PnrResponse {
        val named = holdAndName(context, date, from, to, bundle, seat, hesCode, token, adults, back)
        payByCard(context, named.pnrId!!)
        return named
    }

    /** The first of the stand-in's [from]-[to] flights on [date]. */
    private fun firstFlight(context: Context, from: String, to: String, date: LocalDate) = appApi(context, AvailabilityApi::class.java).searchAvailability(
        AvailabilitySearchCriteria(listOf(FlightSearch(arrivalPort = to, departurePort = from, departureDate = date, returnDate = null)), 0, 1, 0, 0, 0, null,
            null, null, null, null, null, null, null, null)
    ).execute().body()!!.departureRouteList.single().dailyFlightList.single { it.date == date }.flightList!!.first()

    /** Pays what a reservation still owes by card, the stand-in's bank approving it. */
    fun payByCard(context: Context, pnrId: String) {
        Backend.approvePayments()
        appApi(context, PaymentApi::class.java).makePayment(
            "41.0", "29.0",
            PaymentDetails(
                operationType = PaymentOperationType.SELLPNR, masterpassPayment = null, chupopPayment = null,
                girogatePayment = null, redirectPayment = null,
                creditCardPayment = CreditCardPayment("CC", Money("TRY", null, null, null, null), "ADA LOVELACE", "4111111111111111", "12", "30", "123", null),
                eddPayment = null, ffPayment = null, bkmPayment = null, giftCardPayment = null, paypalPayment = null,
                invoiceInfo = null, pnrId = pnrId, pnrNo = null, optionExtensionId = null, surName = null, smsSelected = null,
                campaignCode = null, campaignPinNumber = null, affiliate = null, giftCardDefId = null, giftCardId = null,
                status3D = null, billingData = null, transactionId = null, payload = null, referenceId = null, worldPaySessionId = null,
            )
        ).execute().body()!!
    }
}
