/*
 * Shows a bottom sheet with two number pickers for choosing a month and a year, from the current
 * year up to twenty years ahead, and reports the pick through DateSelectionListener. onViewCreated
 * fills both pickers and presets them to the current month and year, and the selection button
 * sends the values to the listener and then dismisses. The listener must be set before that button
 * is pressed, because the lateinit field is read without a check.
 */
package com.lorberix.mea.pegasus.core.dialog

import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import butterknife.BindView
import butterknife.OnClick
import com.renbefen.pegasus.R
import java.util.Calendar
import app.flow2.ResourceUtils

class MonthYearPickerDialog : BaseBottomDialogFragment() {

    companion object {
        private val TAG = MonthYearPickerDialog::class.java.simpleName
        /**
         * Sets how many years past the current one the year picker offers, so with current year Y
         * the range is Y to Y+20.
         */
        private const val maxYearOffset = 20

        fun getTag(): String {
            return this.TAG
        }

        fun newInstance(): MonthYearPickerDialog {
            return MonthYearPickerDialog()
        }
    }

    @BindView(R.id.monthNumberPicker)
    lateinit var monthNumberPicker: NumberPicker
    @BindView(R.id.yearNumberPicker)
    lateinit var yearNumberPicker: NumberPicker
    private lateinit var dateSelectionListener: DateSelectionListener

    public override fun getLayoutResId(): Int {
        return R.layout.layout_month_year_date_picker
    }

    fun setDateSelectionListener(dateSelectionListener: DateSelectionListener) {
        this.dateSelectionListener = dateSelectionListener
    }

    @OnClick(R.id.button_date_selection)
    fun onDateSelected() {
        // The month picker index is zero-based, so index 0 is reported as month 1 and index 11 as
        // month 12.
        dateSelectionListener.onDateSelected(monthNumberPicker.value + 1, yearNumberPicker.value)
        this.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val c = Calendar.getInstance()
        // Calendar.MONTH is zero-based, which matches the picker's 0 to size-1 index range.
        val month = c.get(Calendar.MONTH)
        val year = c.get(Calendar.YEAR)
        val monthStrings = ResourceUtils.getStringArray(R.array.months)
        with(monthNumberPicker) {
            displayedValues = monthStrings
            minValue = 0
            maxValue = monthStrings.size - 1
            value = month
        }
        with(yearNumberPicker) {
            minValue = year
            maxValue = year + maxYearOffset
            value = year
        }
        // Blocking descendant focus keeps the pickers' inner text fields from taking focus, so
        // values change by scrolling rather than by typing.
        monthNumberPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        yearNumberPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
    }

    interface DateSelectionListener {
        fun onDateSelected(month: Int, year: Int)
    }

}
