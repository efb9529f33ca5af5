package app.seat.inject

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import seat.passenger.SeatPassengerSelectionStorage
import seat.passenger.SeatPassengerSelectionStorageUIModel

class SeatReissueStoreTest {

    private fun selection(leg: Int, passengerId: String, seat: String) =
        SeatPassengerSelectionStorageUIModel(leg, true, passengerId, "S$leg", selectedSeatName = seat)

    @After
    fun clear() = SeatReissueStore.reset()

    @Test
    fun aLegsNewSelectionsReplaceItsOldOnesAndKeepTheOtherLegs() {
        SeatReissueStore.setSelectionStorage(
            SeatPassengerSelectionStorage(listOf(selection(0, "P1", "1A"), selection(1, "P1", "2A")))
        )

        SeatReissueStore.setSelectionStorage(SeatPassengerSelectionStorage(listOf(selection(1, "P1", "3C"))))

        assertEquals(
            listOf(1 to "3C", 0 to "1A"),
            SeatReissueStore.getSelections().map { it.legIndex to it.selectedSeatName },
        )
    }

    @Test
    fun removingALegDropsItsSelectionsAndItsReissueMark() {
        SeatReissueStore.setSelectionStorage(
            SeatPassengerSelectionStorage(listOf(selection(0, "P1", "1A"), selection(1, "P2", "2B")))
        )
        SeatReissueStore.captureLegIndices()
        assertTrue(SeatReissueStore.containsLegIndex(1))

        SeatReissueStore.removeLegIndex(1)

        assertFalse(SeatReissueStore.containsLegIndex(1))
        assertTrue(SeatReissueStore.containsLegIndex(0))
        assertEquals(listOf("P1"), SeatReissueStore.getSelections().map { it.passengerId })
    }
}
