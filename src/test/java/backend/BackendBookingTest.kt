package backend

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.dto.AvailabilitySearchCriteria
import api.dto.ContactPersonDetailed
import api.dto.CreateEasyPnrRequest
import api.dto.FilteredPnrByIdRequest
import api.dto.FilteredPnrByNoRequest
import api.dto.GetAvailableCampaignsRequest
import api.dto.ValidateCampaignRequest
import api.dto.FlightPnr
import api.dto.FlightSearch
import api.dto.ObteMexRequest
import api.dto.PassengerSeat
import api.dto.AddSsrRequest
import api.dto.CompleteCheckinRequest
import api.dto.CreditCardPayment
import api.dto.Money
import api.dto.Passenger
import api.dto.PaymentDetails
import api.dto.SeatAvailabilityRequest
import api.dto.SsrRequestSsr
import api.dto.SsrRequestSsrGroup
import api.dto.PhoneNumber
import api.dto.UpdateEasyPnrRequest
import com.lorberix.mea.pegasus.api.AvailabilityApi
import com.lorberix.mea.pegasus.api.CampaignApi
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.ReservationApi
import com.lorberix.mea.pegasus.api.SSRApi
import com.lorberix.mea.pegasus.api.SeatApi
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import com.lorberix.mea.pegasus.api.model.SsrType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The booking job's calls: hold a flight for the party, name its passengers, find the reservation again. */
@RunWith(RobolectricTestRunner::class)
class BackendBookingTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val date = LocalDate.now().plusDays(10)

    @After
    fun stop() = Backend.stop()

    private fun firstFlight(adults: Int, date: LocalDate = this.date) = appApi(context, AvailabilityApi::class.java).searchAvailability(
        AvailabilitySearchCriteria(listOf(FlightSearch("ESB", "IST", date, null)), 0, adults, 0, 0, 0, null,
            null, null, null, null, null, null, null, null)
    ).execute().body()!!.departureRouteList.single().dailyFlightList.single { it.date == date }.flightList!!.first()

    private fun hold(segmentId: String, adults: Int, infants: Int = 0) = appApi(context, ReservationApi::class.java).createEasyPnr(
        CreateEasyPnrRequest(adults, listOf(FlightPnr(null, segmentId, null, null, "ESSENTIALS", null, null, true, null, null)),
            false, "TRY", false, 0, infants, 0, null, null, null, null, null, null, null, null)
    ).execute()

    private fun holdAndName(date: LocalDate = this.date): api.dto.PnrResponse {
        val held = hold(firstFlight(1, date).segmentId, adults = 1).body()!!
        val adult = held.passengerSummaryList!!.single()
        return appApi(context, ReservationApi::class.java).updateEasyPnr(
            UpdateEasyPnrRequest(
                ContactPersonDetailed("Ada", "Lovelace", "TR", "ada@example.org", PhoneNumber("90", "532", "1234567")),
                false, held.pnrId!!, false, false, false, "TRY", false,
                listOf(Passenger(Gender.F, adult.passengerId!!, LocalDate.of(1990, 1, 2), name = "Ada", surname = "Lovelace")),
                null, null, null,
            )
        ).execute().body()!!
    }

    private fun payByCard(pnrId: String, number: String) = appApi(context, PaymentApi::class.java).makePayment(
        "41.0", "29.0",
        PaymentDetails(
            operationType = PaymentOperationType.SELLPNR, masterpassPayment = null, chupopPayment = null,
            girogatePayment = null, redirectPayment = null,
            creditCardPayment = CreditCardPayment("CC", Money("TRY", null, null, null, null), "ADA LOVELACE", number, "12", "30", "123", null),
            eddPayment = null, ffPayment = null, bkmPayment = null, giftCardPayment = null, paypalPayment = null,
            invoiceInfo = null, pnrId = pnrId, pnrNo = null, optionExtensionId = null, surName = null, smsSelected = null,
            campaignCode = null, campaignPinNumber = null, affiliate = null, giftCardDefId = null, giftCardId = null,
            status3D = null, billingData = null, transactionId = null, payload = null, referenceId = null, worldPaySessionId = null,
        )
    ).execute()

    @Test
    fun aHeldAndNamedReservationIsFoundByItsNumberAndSurname() {
        val named = holdAndName()
        val found = appApi(context, PnrSearchApi::class.java)
            .getFilteredPnrByNo(FilteredPnrByNoRequest(named.pnrNo!!, "LOVELACE")).execute().body()!!
        assertEquals(listOf("Ada Lovelace"), found.passengerList!!.map { "${it.name} ${it.surname}" })
        assertEquals(1, found.flightList!!.size)
    }

    @Test
    fun aCardPaymentIsDeclinedUntilPaymentsAreApprovedThenTicketsTheReservation() {
        val pnrId = holdAndName().pnrId!!
        assertEquals(402, payByCard(pnrId, "4111111111111111").code())
        Backend.approvePayments()
        // a card of a scheme the option does not take stays refused
        assertEquals(400, payByCard(pnrId, "3711111111111111").code())
        val paid = payByCard(pnrId, "4111111111111111").body()!!
        assertEquals("TK", paid.status)
        val found = appApi(context, PnrSearchApi::class.java)
            .getFilteredPnrByNo(FilteredPnrByNoRequest(paid.pnrNo!!, "Lovelace")).execute().body()!!
        assertEquals(1, found.ticketNumberList!!.size)
    }

    @Test
    fun aSeatOneReservationTakesIsOccupiedForTheNext() {
        val segmentId = firstFlight(1).segmentId
        val first = hold(segmentId, adults = 1).body()!!
        val second = hold(segmentId, adults = 1).body()!!
        fun seat(held: api.dto.CreateEasyPnrResponse, seat: String) = appApi(context, SSRApi::class.java).addSsr(
            AddSsrRequest(held.pnrId!!, listOf(SsrRequestSsrGroup(SsrType.SEAT,
                listOf(SsrRequestSsr(held.passengerSummaryList!!.single().passengerId!!, segmentId, null, seat, null, null)), null)))
        ).execute()
        assertEquals(200, seat(first, "14A").code())

        val map = appApi(context, SeatApi::class.java).searchSeatAvailability(
            SeatAvailabilityRequest(second.pnrId!!, segmentId, false, null, null, null, null, null)
        ).execute().body()!!
        val occupied = map.seatRowList!!.flatMap { it.seatList }.filter { seat -> seat.passengerSeatOccupancyList?.any { it.occupied == true } == true }
        assertEquals(listOf("14A"), occupied.map { it.name })
        assertEquals(400, seat(second, "14A").code())
    }

    @Test
    fun aTicketedReservationChecksInOnceCheckinOpens() {
        val named = holdAndName(LocalDate.now().plusDays(2))
        val checkin = appApi(context, CheckinApi::class.java)
        fun search() = checkin.retrieveCheckinFlights(ObteMexRequest(named.pnrNo!!, "Lovelace", null)).execute().body()!!
        // unpaid: nothing to check in yet
        assertEquals(0, search().checkinOpenFlightList.size)
        Backend.approvePayments()
        payByCard(named.pnrId!!, "5111111111111118")
        val flight = search().checkinOpenFlightList.single()

        val passengerId = flight.checkinPassengerList!!.single().passengerId
        val done = checkin.completeCheckin(CompleteCheckinRequest(flight.legId!!, flight.segmentId, listOf(PassengerSeat(passengerId, "")))).execute().body()!!
        assertEquals(true, done.checkinCompletedFlight)
        assertEquals("30A", done.checkinPassengerList!!.single().checkinData!!.seat)
        assertEquals(listOf(flight.segmentId), search().checkinClosedFlightList.map { it.segmentId })
    }

    @Test
    fun aCampaignCodeWithItsPinLowersTheFlightFare() {
        val held = hold(firstFlight(1).segmentId, adults = 1).body()!!
        val campaigns = appApi(context, CampaignApi::class.java)
        // without a signed-in member, the members' campaign is not offered
        val offered = campaigns.getAvailableCampaigns(held.pnrId!!, "ALL", GetAvailableCampaignsRequest(null)).execute().body()!!
        assertEquals(listOf("SPRING10"), offered.campaignList!!.map { it.campaignCode })
        assertEquals(400, campaigns.validateCampaign(ValidateCampaignRequest(held.pnrId!!, "SPRING10", "0000", null)).execute().code())
        assertEquals(200, campaigns.validateCampaign(ValidateCampaignRequest(held.pnrId!!, "SPRING10", "1234", null)).execute().code())

        val after = appApi(context, PnrSearchApi::class.java)
            .getFilteredPnrById(FilteredPnrByIdRequest(held.pnrId!!, null, null, null, null)).execute().body()!!
        val flights = { fares: List<api.dto.Fare>? -> fares!!.single { it.code == "FLIGHT" }.amount!!.amount!! }
        val expected = flights(held.totalFareDetailList).multiply(java.math.BigDecimal("0.9")).setScale(2, java.math.RoundingMode.HALF_UP)
        assertEquals(0, expected.compareTo(flights(after.totalFareDetailList)))
    }

    @Test
    fun partiesBeyondTheRulesAreRefused() {
        val segmentId = firstFlight(1).segmentId!!
        assertEquals(400, hold(segmentId, adults = 10).code())
        // each infant travels on an adult's lap
        assertEquals(400, hold(segmentId, adults = 1, infants = 2).code())
    }
}
