package passenger.indicator

import android.os.Parcel
import app.contact.FormType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PassengerIndicatorUIModelTest {

    @Test
    fun aPassengerIndicatorKeepsItsStateAcrossAParcel() {
        val indicator = PassengerIndicatorUIModel(
            index = 2,
            indexInGroup = 1,
            state = IndicatorItemState.COMPLETED,
            formType = FormType.CHILD,
            passengerId = "P2",
            passengerName = "Ada",
            passengerSurname = "Lovelace",
            showError = true,
        )

        val parcel = Parcel.obtain()
        indicator.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = PassengerIndicatorUIModel.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(indicator, restored)
        assertEquals("Ada L.", restored.getDisplayName())
    }
}
