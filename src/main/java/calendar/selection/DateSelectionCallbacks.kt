/*
 * Adapts a calendar picker's select and deselect events to two lambdas. Each lambda defaults to a
 * companion function that ignores the date and returns Unit, so a caller can pass only the handler
 * it needs.
 */
package calendar.selection

import com.squareup.timessquare.CalendarPickerView
import java.util.Date

class DateSelectionCallbacks(val onDateSelected: (Date) -> Any = Companion::ignoreSelectedDate,
                             val onDateDeselected: (Date) -> Any = Companion::ignoreDeselectedDate) : CalendarPickerView.OnDateSelectedListener {

    override fun onDateSelected(selectedDate: Date) {
        // The property, not this method: the listener hands the date to the given handler.
        onDateSelected.invoke(selectedDate)
    }

    override fun onDateUnselected(deselectedDate: Date) {
        onDateDeselected(deselectedDate)
    }

    companion object {
        private fun ignoreSelectedDate(@Suppress("UNUSED_PARAMETER") date: Date) = Unit
        private fun ignoreDeselectedDate(@Suppress("UNUSED_PARAMETER") date: Date) = Unit
    }
}
