package app.dialog

import androidx.fragment.app.FragmentActivity
import app.locale.LocaleProvider
import com.renbefen.pegasus.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatePickerDialogWithIdsTest {

    private val dialog =
        DatePickerDialogWithIds(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())

    @Test
    fun turkishDatesReadDayFirstAndOthersMonthFirstWithTheYearLast() {
        assertEquals(R.id.spinner_day, dialog.getSpinnerId(0, LocaleProvider.locale))
        assertEquals(R.id.spinner_month, dialog.getSpinnerId(1, LocaleProvider.locale))
        assertEquals(R.id.spinner_month, dialog.getSpinnerId(0, Locale.ENGLISH))
        assertEquals(R.id.spinner_day, dialog.getSpinnerId(1, Locale.ENGLISH))
        assertEquals(R.id.spinner_year, dialog.getSpinnerId(2, Locale.ENGLISH))
        assertEquals(R.id.spinner_day_text, dialog.getSpinnerTextId(0, LocaleProvider.locale))
        assertThrows(IllegalArgumentException::class.java) { dialog.getSpinnerId(3, Locale.ENGLISH) }
    }
}
