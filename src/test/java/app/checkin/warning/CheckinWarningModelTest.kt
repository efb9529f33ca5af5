package app.checkin.warning

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The check-in warning screen receives its model in the launch intent: the completion state and
 * the auto-seated passengers must come back as they were sent.
 */
@RunWith(RobolectricTestRunner::class)
class CheckinWarningModelTest {

    private fun roundTrip(model: CheckinWarningModel): CheckinWarningModel {
        val parcel = Parcel.obtain()
        try {
            model.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return CheckinWarningModel.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun stateAndPaymentResultSurviveTheIntent() {
        val restored = roundTrip(CheckinWarningModel(true, CheckinCompletionState.SEAT_NOT_AVAILABLE))

        assertTrue(restored.paymentSuccess)
        assertEquals(CheckinCompletionState.SEAT_NOT_AVAILABLE, restored.checkinCompletionState)
    }

    @Test
    fun noAutoSeatedListStaysApartFromAnEmptyOne() {
        assertNull(roundTrip(CheckinWarningModel(false, CheckinCompletionState.CHECKIN_NOT_COMPLETED, null)).autoSeatAssignedPassengers)
        assertEquals(emptyList<Any>(), roundTrip(CheckinWarningModel(false, CheckinCompletionState.CHECKIN_NOT_COMPLETED, emptyList())).autoSeatAssignedPassengers)
    }
}
