/*
 * Gives a CalendarCellView its day-cell layout and stores the layout's date text, secondary text
 * and highlight icon in the cell's fields, where later decorators style them.
 */
package calendar.cell

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.calendar2.CellDecorator
import com.valranix.appconnect.sdk.AppConnectInternal
import com.renbefen.pegasus.R
import com.squareup.timessquare.CalendarCellView

class CalendarCellInflater : CellDecorator {
    override fun decorate(parent: CalendarCellView) {
        // With a null root the inflated layout's own layout params are not applied against parent;
        // addView below gives it default ones.
        val cell = LayoutInflater.from(parent.context).inflate(R.layout.list_item_flexible_search_date_selection_days, null)
        parent.addView(cell)
        parent.dayOfMonthTextView = (AppConnectInternal.findViewById(cell, R.id.list_item_flexible_search_selection_days_date) as TextView).apply {
            // Each child copies the cell's drawable state, so selected or pressed states on the
            // cell reach it too.
            isDuplicateParentStateEnabled = true
        }

        parent.secondaryInfomationTextView = (AppConnectInternal.findViewById(cell, R.id.list_item_flexible_search_selection_days_secondary) as TextView).apply {
            isDuplicateParentStateEnabled = true
        }

        // The secondary line shows a dash until other code sets its text.
        parent.secondaryInfomationTextView.text = "—"

        parent.highlightIconImageView = (AppConnectInternal.findViewById(cell, R.id.list_item_flexible_date_selection_image_view_best_price) as ImageView).apply {
            isDuplicateParentStateEnabled = true
        }
    }
}
