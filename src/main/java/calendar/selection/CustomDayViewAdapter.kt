package calendar.selection

import android.view.LayoutInflater
import android.widget.TextView
import app.calendar2.CellDecorator
import com.renbefen.pegasus.R
import com.squareup.timessquare.CalendarCellView

/**
 * Builds each day cell of the search's date selection: the day number over the two halves that
 * join it to the days before and after it in a range, which CalendarCellDecorator marks selected.
 */
class CustomDayViewAdapter : CellDecorator {
    override fun decorate(cellView: CalendarCellView) {
        val cell = LayoutInflater.from(cellView.context).inflate(R.layout.list_item_date_selection_days, cellView, false)
        cellView.addView(cell)
        // The day text follows the cell's selected and enabled state.
        cellView.dayOfMonthTextView = cell.findViewById<TextView>(R.id.list_item_date_selection_days_text_view_today).apply {
            isDuplicateParentStateEnabled = true
        }
    }
}
