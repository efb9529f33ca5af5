package app.seat.selection

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextProvider
import app.model3.FareAmount
import app.model3.PassengerGender
import app.model3.Seat
import app.model3.SeatFare
import app.model3.TranslatableString
import app.seat.map.PassengerSeatFareUIModel
import app.seat.map.SeatStatus
import app.seat.map.SeatUIModel
import com.lorberix.mea.pegasus.api.model.SeatAttribute
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import seat.passenger.SeatPassengerSelectionPassengerUIModel

@RunWith(RobolectricTestRunner::class)
class SeatSelectionMapperTest {

    private val mapper = SeatSelectionMapper("S1")

    @Before
    fun setUp() {
        // Seat statuses read their colours from the app's resources.
        AppContextProvider.init(ApplicationProvider.getApplicationContext<Application>())
    }

    private val fare = SeatFare("F9", null, TranslatableString("xl"), FareAmount("EUR", BigDecimal.TEN), "#FF0000")

    private fun seat(attribute: SeatAttribute? = null) = SeatUIModel(
        seat = Seat(12, 1, null, attribute, "12A", null, null, false, TranslatableString("extra"), true, true),
        status = SeatStatus(color = "#FFFFFF"),
        passengersSeatFares = listOf(PassengerSeatFareUIModel("P1", fare)),
        selectedPassengerId = "P1",
    )

    private fun passenger(purchasedBefore: Boolean) = SeatPassengerSelectionPassengerUIModel(
        passengerId = "P1",
        passengerName = "Ada",
        passengerSurname = "Lovelace",
        selectedSeatName = null,
        passengerGender = PassengerGender("F"),
        fareId = null,
        selectedSeatFare = null,
        purchasedBefore = purchasedBefore,
        fareInformation = null,
    )

    @Test
    fun aSeatOfferCarriesThePassengersFareAndTheSeatsKind() {
        val model = mapper.createSeatUIModel(0, passenger(purchasedBefore = false), seat(SeatAttribute.EX))

        assertEquals("12A", model.seatName)
        assertEquals("F9", model.fareId)
        assertEquals("S1", model.segmentId)
        assertTrue(model.isEmergencyExit)
        assertTrue(model.isWindowSide)
        assertTrue(model.shouldShowFare)
        assertTrue(model.removeEnabled)
    }

    @Test
    fun aDomesticSeatBoughtBeforeShowsNoFareAndCannotBeRemoved() {
        val model = mapper.createSeatUIModel(0, passenger(purchasedBefore = true), seat())

        assertFalse(model.shouldShowFare)
        assertFalse(model.removeEnabled)
        assertEquals("Ada", model.passengerName)
    }

    @Test
    fun groupLimitsHideThePassengerAndTheFare() {
        val upperLimit = mapper.createSeatUIModel(5, passenger(purchasedBefore = false), seat())
        assertEquals("", upperLimit.passengerName)
        assertTrue(upperLimit.isNotAvailableToOthers)
        assertFalse(upperLimit.shouldShowFare)

        // Only the name is blanked when infants cannot sit there.
        val noInfants = mapper.createSeatUIModel(13, passenger(purchasedBefore = false), seat())
        assertEquals("", noInfants.passengerName)
        assertEquals("Lovelace", noInfants.passengerSurname)
        assertFalse(noInfants.shouldShowFare)
    }

    @Test
    fun anUnknownPurposeKeepsTheDefaultsAndOnlyGroupPurposesAreSpecial() {
        val model = mapper.createSeatUIModel(42, passenger(purchasedBefore = true), seat())
        assertTrue(model.shouldShowFare)
        assertFalse(model.removeEnabled)

        assertTrue(mapper.isSpecialPurpose(8))
        assertFalse(mapper.isSpecialPurpose(9))
        assertNull(mapper.createSeatUIModel(0, passenger(false), seat().copy(passengersSeatFares = null)).fareId)
    }
}
