package app.passenger

import app.model3.PassengerCount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import passenger.selection.PassengerType

class PassengerSelectionUIModelTest {

    @Test
    fun choosingPassengersChangesTheSearchCounts() {
        val model = PassengerSelectionUIModel(PassengerCount(), soldierAvailable = true)
        model.updateCount(PassengerType.ADULT, Int::plus)
        model.updateCount(PassengerType.INFANT, Int::plus)
        model.updateCount(PassengerType.SOLDIER, Int::plus, 2)

        assertEquals(PassengerCount(adultCount = 2, childCount = 0, infantCount = 1, soldierCount = 2), model.passengerCount)
        assertEquals(2, model.getCountFor(PassengerType.SOLDIER))
    }

    @Test
    fun eachInfantNeedsAnAdult() {
        val model = PassengerSelectionUIModel(PassengerCount(adultCount = 1, infantCount = 1), soldierAvailable = false)
        assertTrue(model.hasEnoughAdults())
        model.updateCount(PassengerType.INFANT, Int::plus)
        assertFalse(model.hasEnoughAdults())
    }

    @Test
    fun childrenCannotTravelWithoutAnAdult() {
        assertFalse(PassengerSelectionUIModel(PassengerCount(adultCount = 0, childCount = 1), false).canRemovePassenger())
        assertTrue(PassengerSelectionUIModel(PassengerCount(adultCount = 0, childCount = 0), false).canRemovePassenger())
        assertFalse(PassengerSelectionUIModel(PassengerCount(adultCount = 0, childCount = 2), false).hasAdultOrSoldier())
        assertTrue(PassengerSelectionUIModel(PassengerCount(adultCount = 0, soldierCount = 1), true).hasAdultOrSoldier())
    }

    @Test
    fun theSeatLimitLeavesInfantsOut() {
        val model = PassengerSelectionUIModel(PassengerCount(adultCount = 2, childCount = 1, infantCount = 2, soldierCount = 1), true)
        assertTrue(model.fitsWithin(4))
        assertFalse(model.fitsWithin(3))
    }
}
