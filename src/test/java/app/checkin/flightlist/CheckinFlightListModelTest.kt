package app.checkin.flightlist

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.dto.AvailabilitySearchCriteria
import api.dto.CompleteCheckinRequest
import api.dto.ContactPersonDetailed
import api.dto.CreateEasyPnrRequest
import api.dto.CreditCardPayment
import api.dto.FlightPnr
import api.dto.FlightSearch
import api.dto.Money
import api.dto.ObteMexRequest
import api.dto.Passenger
import api.dto.PassengerSeat
import api.dto.PaymentDetails
import api.dto.PhoneNumber
import api.dto.UpdateEasyPnrRequest
import backend.Backend
import backend.appApi
import com.lorberix.mea.pegasus.api.AvailabilityApi
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.ReservationApi
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/**
 * A reservation found for check-in (PNR and surname) opens the flight list: the check-in lookup
 * (flow 6) offers the flights still to check in, the boarding pass lookup (flow 7) the flights
 * that have a boarding pass.
 */
@RunWith(RobolectricTestRunner::class)
class CheckinFlightListModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val date = LocalDate.now().plusDays(2)

    @After
    fun stop() = Backend.stop()

    /** Holds, names and pays for a seat on the day's first flight; gives the PNR number. */
    private fun ticketedPnr(): String {
        val flight = appApi(context, AvailabilityApi::class.java).searchAvailability(
            AvailabilitySearchCriteria(listOf(FlightSearch("ESB", "IST", date, null)), 0, 1, 0, 0, 0, null,
                null, null, null, null, null, null, null, null)
        ).execute().body()!!.departureRouteList.single().dailyFlightList.single { it.date == date }.flightList!!.first()
        val held = appApi(context, ReservationApi::class.java).createEasyPnr(
            CreateEasyPnrRequest(1, listOf(FlightPnr(null, flight.segmentId, null, null, "ESSENTIALS", null, null, true, null, null)),
                false, "TRY", false, 0, 0, 0, null, null, null, null, null, null, null, null)
        ).execute().body()!!
        val named = appApi(context, ReservationApi::class.java).updateEasyPnr(
            UpdateEasyPnrRequest(
                ContactPersonDetailed("Ada", "Lovelace", "TR", "ada@example.org", PhoneNumber("90", "532", "1234567")),
                false, held.pnrId!!, false, false, false, "TRY", false,
                listOf(Passenger(Gender.F, held.passengerSummaryList!!.single().passengerId!!, LocalDate.of(1990, 1, 2), name = "Ada", surname = "Lovelace")),
                null, null, null,
            )
        ).execute().body()!!
        Backend.approvePayments()
        appApi(context, PaymentApi::class.java).makePayment(
            "41.0", "29.0",
            PaymentDetails(
                operationType = PaymentOperationType.SELLPNR, masterpassPayment = null, chupopPayment = null,
                girogatePayment = null, redirectPayment = null,
                creditCardPayment = CreditCardPayment("CC", Money("TRY", null, null, null, null), "ADA LOVELACE", "5111111111111118", "12", "30", "123", null),
                eddPayment = null, ffPayment = null, bkmPayment = null, giftCardPayment = null, paypalPayment = null,
                invoiceInfo = null, pnrId = held.pnrId, pnrNo = null, optionExtensionId = null, surName = null, smsSelected = null,
                campaignCode = null, campaignPinNumber = null, affiliate = null, giftCardDefId = null, giftCardId = null,
                status3D = null, billingData = null, transactionId = null, payload = null, referenceId = null, worldPaySessionId = null,
            )
        ).execute()
        return named.pnrNo!!
    }

    @Test
    fun aFoundReservationOffersItsFlightForCheckinThenForItsBoardingPass() {
        val pnr = ticketedPnr()
        val checkin = appApi(context, CheckinApi::class.java)
        fun search() = checkin.retrieveCheckinFlights(ObteMexRequest(pnr, "Lovelace", true)).execute().body()!!

        val before = search()
        val toCheckIn = CheckinFlightListModel.fromUnavailableFlights(before)
        assertEquals(6, toCheckIn.navigationFlow)
        assertEquals(before.checkinOpenFlightList.map { it.segmentId }, toCheckIn.checkinOpenFlights.map { it.segmentId })
        assertEquals(0, CheckinFlightListModel.fromAvailableFlights(before).checkinOpenFlights.size)

        val flight = before.checkinOpenFlightList.single()
        checkin.completeCheckin(
            CompleteCheckinRequest(flight.legId!!, flight.segmentId, listOf(PassengerSeat(flight.checkinPassengerList!!.single().passengerId, "")))
        ).execute()

        val after = search()
        val boardingPass = CheckinFlightListModel.fromAvailableFlights(after)
        assertEquals(7, boardingPass.navigationFlow)
        assertEquals(listOf(flight.segmentId), (boardingPass.checkinOpenFlights + boardingPass.checkinClosedFlights).map { it.segmentId })
        // Checked in, the flight leaves the open list and stays among the closed ones.
        val checkedIn = CheckinFlightListModel.fromUnavailableFlights(after)
        assertEquals(0, checkedIn.checkinOpenFlights.size)
        assertEquals(listOf(flight.segmentId), checkedIn.checkinClosedFlights.map { it.segmentId })
    }
}
