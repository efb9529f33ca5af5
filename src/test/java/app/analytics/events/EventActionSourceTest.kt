package app.analytics.events

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventActionSourceTest {

    @Test
    fun aSourceCrossesAParcelAsItself() {
        val parcel = Parcel.obtain()
        EventActionSource.SSR_MEAL.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(EventActionSource.SSR_MEAL, EventActionSource.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
