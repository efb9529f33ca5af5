package app.util4

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class DateUtilsTest {

    @Test
    fun startOfDayDropsOnlyTheTimeOfDay() {
        val noon = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 12, 34, 56) }.time
        val start = Calendar.getInstance().apply { time = noon.startOfDay() }
        assertEquals(5, start.get(Calendar.DAY_OF_MONTH))
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE) + start.get(Calendar.SECOND) + start.get(Calendar.MILLISECOND))
    }

    @Test
    fun snapRoundsToTheNearestPixel() {
        assertEquals(3f, 2.5f.snap())
        assertEquals(2f, 2.49f.snap())
    }
}
