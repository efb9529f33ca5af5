package app.baggage2

import baggage.selection2.CabinBaggageSelectionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class CabinBaggageSelectionStoreTest {

    @After
    fun clear() = CabinBaggageSelectionStore.reset()

    @Test
    fun aChoiceIsKeptPerPassengerAndSegment() {
        CabinBaggageSelectionStore.putSelectionState("P1", "S1", CabinBaggageSelectionState.NOT_SELECTED)

        assertEquals(CabinBaggageSelectionState.NOT_SELECTED, CabinBaggageSelectionStore.getSelectionState("P1", "S1"))
        assertEquals(CabinBaggageSelectionState.EMPTY, CabinBaggageSelectionStore.getSelectionState("P1", "S2"))
        assertEquals(CabinBaggageSelectionState.EMPTY, CabinBaggageSelectionStore.getSelectionState(null, null))
    }

    @Test
    fun leavingTheBaggageScreenKeepsTheChoicesButAFullResetDropsThem() {
        CabinBaggageSelectionStore.putSelectionState("P1", "S1", CabinBaggageSelectionState.SELECTED)
        CabinBaggageSelectionStore.setLocked(true)

        CabinBaggageSelectionStore.reset(fromBaggageScreen = true)
        assertEquals(false, CabinBaggageSelectionStore.isLocked())
        assertEquals(CabinBaggageSelectionState.SELECTED, CabinBaggageSelectionStore.getSelectionState("P1", "S1"))

        CabinBaggageSelectionStore.reset()
        assertEquals(CabinBaggageSelectionState.EMPTY, CabinBaggageSelectionStore.getSelectionState("P1", "S1"))
    }
}
