package seat.passenger

import android.os.Parcel
import app.model3.PassengerGender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeatPassengerSelectionTest {

    private fun passenger(assigned: String?, selected: String?) = SeatPassengerSelectionPassengerUIModel(
        passengerId = "P1",
        passengerName = "Ada",
        passengerSurname = "Lovelace",
        selectedSeatName = selected,
        passengerGender = PassengerGender("F"),
        fareId = null,
        selectedSeatFare = null,
        assignedSeatCode = assigned,
        fareInformation = null,
    )

    @Test
    fun movingOffTheAssignedSeatIsAChangeAndPickingAFirstSeatIsNot() {
        assertTrue(passenger(assigned = "12A", selected = "14C").isSeatChanged)
        assertFalse(passenger(assigned = "12A", selected = "12A").isSeatChanged)
        assertFalse(passenger(assigned = "12A", selected = null).isSeatChanged)

        assertTrue(passenger(assigned = null, selected = "14C").isSeatUnassigned)
        assertFalse(passenger(assigned = null, selected = "14C").isSeatChanged)
        assertFalse(passenger(assigned = "12A", selected = "14C").isSeatUnassigned)
    }

    @Test
    fun aSeatBoughtBeforeNeedsNoAction() {
        val changed = SeatPassengerSelectionStorageUIModel(0, true, "P1", "S1", selectedSeatName = "14C", assignedSeatCode = "12A")
        assertTrue(changed.isSeatActionRequired)
        assertFalse(changed.copy(purchasedBefore = true).isSeatActionRequired)
        assertFalse(changed.copy(selectedSeatName = null).isSeatActionRequired)
    }

    @Test
    fun aPassengerRowComesBackFromItsParcelUnchanged() {
        val row = passenger(assigned = "12A", selected = "14C").apply {
            state = 8
            checkinCompleted = true
        }
        val parcel = Parcel.obtain()
        row.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        assertEquals(row, SeatPassengerSelectionPassengerUIModel.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
