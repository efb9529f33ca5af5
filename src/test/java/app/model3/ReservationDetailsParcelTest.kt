package app.model3

import android.content.Intent
import android.os.Parcel
import api.dto.ReservationDetailsResponse
import app.gson.BigDecimalAdapter
import app.gson.GsonConfig
import app.gson.GsonConfigWithFourArgs
import app.gson.LocalDateAdapter
import app.gson.LocalDateTimeAdapter
import com.google.gson.GsonBuilder
import com.lorberix.mea.pegasus.api.model.SsrType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The reservation a PNR query returns, as the seat, baggage and meal screens get it in their
 * intent (KEY_RESERVATION_DETAILS).
 */
@RunWith(RobolectricTestRunner::class)
class ReservationDetailsParcelTest {

    private val body = """
        {"passengerList": [
           {"gender": "M", "passengerId": "1", "birthDate": "1990-04-12", "name": "Ali", "surname": "Veli",
            "checkinData": {"seatPurchased": true, "couponId": "C1", "couponStatus": "OK", "ffBooking": false,
                            "autoCheckin": true, "seat": "12A", "ssrCodeList": ["XBAG"]},
            "infantPassenger": {"gender": "I", "passengerId": "2", "birthDate": "2023-01-02", "name": "Can",
                                "surname": "Veli", "parentId": "1"}},
           {"gender": "F", "passengerId": "3", "name": "Ayse", "surname": "Veli", "passengerType": "MI",
            "pcrReason": "FAILURE", "passportAutoFill": "NO_CHANGE"}],
         "contactPersonSummary": {"fullName": "Ali Veli", "email": "ali@example.com",
                                  "phoneNumber": {"countryCode": "90", "areaCode": "532", "number": "1234567"}},
         "pnrInfo": {"pnrNo": "ABC123", "pnrId": "77", "status": "TK", "adultCount": 2, "infantCount": 1,
                     "createdDateTime": "2024-03-05T10:30:00"},
         "totalFare": {"currency": "TRY", "amount": 1500.5},
         "totalFareDetailList": [{"name": {"key": "fare.base", "values": []}, "code": "BASE",
                                  "amount": {"currency": "TRY", "amount": 1200}}],
         "ticketNumberList": ["624-1"],
         "insuranceAvailable": true,
         "baggageDimension": {"pdbgWeight": "8 kg"},
         "departureFlight": {"segmentId": "S1", "airline": "PC", "flightNo": "1001",
            "departureDateTime": "2024-04-01T08:00:00", "arrivalDateTime": "2024-04-01T09:20:00",
            "departureLocation": {"cityCode": "IST", "portCode": "SAW", "multiplePort": true, "portName": "Sabiha"},
            "arrivalLocation": {"cityCode": "ADB", "portCode": "ADB", "multiplePort": false, "isDirect": true},
            "hasConnectedFlight": true, "mobileCheckinOpen": true, "seatRefundType": "REFUND",
            "bundleName": {"key": "flightdetails.bundleLabel.ECO", "values": []},
            "connectedFlight": {"segmentId": "S2", "airline": "PC", "flightNo": "1002",
                                "departureDateTime": "2024-04-01T10:00:00"},
            "ssrInfo": {"seatRequired": true, "ssrOrderList": ["SEAT", "OTH"],
                        "ssrGroupList": [{"ssrType": "SEAT", "ssrList": [
                            {"ssrCode": "12A", "passengerId": "1", "ssrPaymentStatus": "KK"}]}]},
            "passengerRemainingMealLimitList": [{"passengerId": "1", "remainingMealLimit": 2}]}}
    """

    @Test
    fun reservationPassedInAnIntentComesBackEqual() {
        val gson = GsonConfigWithFourArgs.provideGsonConfigFull(
            GsonConfig(), GsonBuilder(), BigDecimalAdapter(), LocalDateTimeAdapter(), LocalDateAdapter()
        ).create()
        val details = PgsReservationDetails(gson.fromJson(body, ReservationDetailsResponse::class.java))
        val intent = Intent().putExtra("KEY_RESERVATION_DETAILS", details)

        val parcel = Parcel.obtain()
        intent.extras!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val extras = parcel.readBundle(PgsReservationDetails::class.java.classLoader)!!
        parcel.recycle()
        val restored = extras.getParcelable<PgsReservationDetails>("KEY_RESERVATION_DETAILS")!!

        // The check-in info and the contact have no equals of their own, so they are compared by
        // their fields; the rest compares whole.
        fun PgsFlight.withoutCheckin(): PgsFlight =
            copy(checkInInfo = null, connectedFlight = connectedFlight?.withoutCheckin())
        assertEquals(
            details.copy(contactPersonSummary = null, departureFlight = details.departureFlight!!.withoutCheckin()),
            restored.copy(contactPersonSummary = null, departureFlight = restored.departureFlight!!.withoutCheckin()),
        )
        assertEquals(true, restored.departureFlight!!.checkInInfo!!.mobileCheckinOpen)
        assertEquals("ali@example.com", restored.contactPersonSummary!!.email)
        assertEquals("5321234567", restored.contactPersonSummary!!.phoneNumber!!.localNumber)
        assertEquals("Ali Veli", restored.passengerList[0].fullName)
        assertEquals(true, restored.passengerList[0].isInfantWithoutSeat())
        assertEquals(true, restored.passengerList[1].isSoldier())
        assertEquals("S2", restored.departureFlight!!.connectedFlight!!.segmentId)
        assertEquals("ECO", restored.departureFlight!!.bundleType)
        assertEquals(SsrType.SEAT, restored.departureFlight!!.toLegDto().ssrInfo!!.ssrGroupList!![0].ssrType)
    }
}
