package com.lorberix.mea.pegasus.core.dialog

import androidx.fragment.app.FragmentActivity
import app.context.AppContextProvider
import com.renbefen.pegasus.R
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import checkin.tap

@RunWith(RobolectricTestRunner::class)
class MonthYearPickerDialogTest {

    @Test
    fun choosingACardExpiryReportsTheMonthFromOneAndTheYear() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextProvider.init(activity.application)
        val chosen = mutableListOf<Pair<Int, Int>>()
        val dialog = MonthYearPickerDialog.newInstance()
        dialog.setDateSelectionListener(object : MonthYearPickerDialog.DateSelectionListener {
            override fun onDateSelected(month: Int, year: Int) {
                chosen += month to year
            }
        })
        dialog.show(activity.supportFragmentManager, MonthYearPickerDialog.getTag())
        ShadowLooper.idleMainLooper()

        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        assertEquals(thisYear, dialog.yearNumberPicker.minValue)
        assertEquals(thisYear + 20, dialog.yearNumberPicker.maxValue)
        assertEquals(11, dialog.monthNumberPicker.maxValue)

        dialog.monthNumberPicker.value = 0
        dialog.yearNumberPicker.value = thisYear + 3
        dialog.requireView().findViewById<android.view.View>(R.id.button_date_selection).tap()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(1 to thisYear + 3), chosen)
        assertNull(activity.supportFragmentManager.findFragmentByTag(MonthYearPickerDialog.getTag()))
    }
}
