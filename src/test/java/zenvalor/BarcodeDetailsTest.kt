package zenvalor

import android.os.Parcel
import announcement.FlightStatusAnnouncement
import api.dto.CheckinData
import api.dto.CheckinFlight
import api.dto.Passenger
import api.dto.PortLocation
import app.model3.PgsFlight
import com.lorberix.mea.pegasus.api.model.Gender
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.model3.Passenger as PgsPassenger

/**
 * A passenger's boarding pass as the list screens show it, built from the checked-in flight.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeDetailsTest {

    private fun port(code: String, terminal: String?) =
        PortLocation(code, code, false, code, "TR", "Turkey", "$code Airport", terminal, false, true)

    private val passenger = Passenger(
        gender = Gender.F,
        passengerId = "P1",
        name = "Ada",
        surname = "LOVELACE",
        checkinData = CheckinData(
            false, "C1", "OK", false, false, "M1LOVELACE/ADA", null, "7C", "012", true, listOf("XBAG", "MEAL"), "B", "ABC123", "ID1", null
        ),
    )

    private val flight = CheckinFlight(
        airline = "PC",
        flightNo = "2050",
        departureDateTime = LocalDateTime.of(2030, 5, 4, 9, 30),
        departureLocation = port("SAW", "1"),
        arrivalDateTime = LocalDateTime.of(2030, 5, 4, 11, 5),
        arrivalLocation = port("ESB", null),
        segmentId = "S1",
        boardingGate = "204",
        boardingDateTime = LocalDateTime.of(2030, 5, 4, 8, 50),
        checkinPassengerList = listOf(passenger),
    )

    private val details = BarcodeDetails(PgsFlight(flight), PgsPassenger(passenger))

    @Test
    fun theBoardingPassCarriesTheFlightAndThePassengersCheckin() {
        assertEquals("PC2050", details.flightNumber)
        assertEquals("09:30", details.departureTime)
        assertEquals("11:05", details.arrivalTime)
        assertEquals("08:50", details.boardingDateTime)
        assertEquals("SAW", details.departurePortCode)
        assertEquals("1", details.departureTerminal)
        assertEquals("", details.arrivalTerminal)
        assertEquals("Ada LOVELACE", details.passengerFullName)
        assertEquals("7C", details.seatName)
        assertEquals("B", details.boardingZone)
        assertEquals("012", details.sequenceNumber)
        assertEquals("ABC123", details.pnrNo)
        assertEquals("M1LOVELACE/ADA", details.barcodeData)
        assertEquals(listOf("XBAG", "MEAL"), details.purchasedSSRLabels)
        assertEquals("204", details.boardingGate)
        assertFalse(details.isDelayed)
    }

    @Test
    fun aGateChangeAndADelayFromTheAnnouncementOverrideTheCheckedInValues() {
        val announcement = FlightStatusAnnouncement(
            null, true, null, 40, LocalDateTime.of(2030, 5, 4, 10, 10), "310", false, true
        )
        val announced = details.copy(announcement = announcement)

        assertEquals("310", announced.boardingGate)
        assertTrue(announced.isGateChanged)
        assertTrue(announced.isDelayed)
        assertEquals(40, announced.delayInMinutes)
        assertEquals("10:10", announced.estimatedDepartureDateTime)
    }

    @Test
    fun anAnnouncementWithoutAGateKeepsTheCheckedInGateAndTheScheduledTime() {
        val announcement = FlightStatusAnnouncement(null, true, null, 0, null, "", false, false)
        val announced = details.copy(announcement = announcement)

        assertEquals("204", announced.boardingGate)
        assertFalse(announced.isDelayed)
        assertEquals("09:30", announced.estimatedDepartureDateTime)
    }

    @Test
    fun theBoardingPassSurvivesAParcelWithItsAnnouncement() {
        val announcement = FlightStatusAnnouncement(null, true, "5", 15, null, "12", true, true)
        val original = details.copy(announcement = announcement)
        val parcel = Parcel.obtain()
        original.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val restored = BarcodeDetails.CREATOR.createFromParcel(parcel)

        assertEquals(original.copy(announcement = null), restored.copy(announcement = null))
        assertEquals("12", restored.boardingGate)
        assertEquals(15, restored.delayInMinutes)
        parcel.recycle()
    }
}
