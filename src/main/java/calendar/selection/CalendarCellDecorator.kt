/*
 * Restyles a date-picker day cell after a click, picking a style from the cell's own flags and
 * from where the date falls against startDate and endDate. Each style sets some of these: the
 * cell's visibility and background, the day text's background and look, and the selected state of
 * the left and right side views. Anything a style does not set keeps its earlier value.
 */
package calendar.selection

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.calendar2.DayClickListener
import app.flow2.CalendarUtils
import app.flow2.ResourceUtils
import app.util4.BooleanUtils
import app.util4.DateFormatter
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import com.squareup.timessquare.CalendarCellView
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarCellDecorator : DayClickListener {

    /**
     * Range bounds read by styleRangeDay and styleSelectionEdge; null means that bound is unset.
     */
    var startDate: Date? = null
    var endDate: Date? = null

    override fun onDayClick(parent: CalendarCellView, date: Date) {
        // The when takes the first match, so a cell where e() is true gets the edge style even if
        // it is also selected. The last branch is reached only when isSelected is false, so it
        // catches every cell the earlier branches skip.
        when {
            parent.e() -> styleSelectionEdge(parent, date)
            parent.isSelected -> styleRangeDay(parent, date)
            parent.f() && parent.d() -> styleHighlightedDay(parent)
            !parent.d() -> applyDayState(parent = parent, date = date, isHighlighted = parent.b(), isPermanentlyDisabled = parent.c())
            !parent.isSelected -> styleUnselectedDay(parent)
        }
    }

    fun styleUnselectedDay(parent: CalendarCellView) {
        parent.visibility = View.VISIBLE
        parent.background = null
        parent.findViewById<View>(R.id.list_item_date_selection_days_left).isSelected = false
        parent.findViewById<View>(R.id.list_item_date_selection_days_right).isSelected = false
        (parent.dayOfMonthTextView as? PGSTextView)?.apply {
            background = null
            setCustomTextAppearance(R.style.PGSTextAppearance_CaptionText_RobotoMedium_GreyBase)
        }
    }

    private fun styleRangeDay(parent: CalendarCellView, date: Date) {
        (parent.dayOfMonthTextView as? PGSTextView)?.apply {
            setCustomTextAppearance(R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase)
        }
        // A null bound skips the comparisons and gives the unbound style.
        startDate?.let { from ->
            endDate?.let { to ->
                when {
                    DateFormatter.isSameDay(date, from) -> {
                        if (DateFormatter.isSameDay(to, from)) {
                            styleSingleDay(parent)
                        } else {
                            styleStartDay(parent)
                        }
                    }
                    DateFormatter.isSameDay(date, to) -> {
                        if (DateFormatter.isSameDay(date, from)) {
                            styleSingleDay(parent)
                        } else {
                            styleEndDay(parent)
                        }
                    }
                    DateFormatter.isBetween(date, from, to) -> styleInRangeDay(parent)
                    else -> styleUnboundDay(parent)
                }
            } ?: styleUnboundDay(parent)
        } ?: styleUnboundDay(parent)
    }

    /**
     * Both side views are selected and the text background is cleared, unlike the start and end
     * styles.
     */
    fun styleInRangeDay(parent: CalendarCellView) {
        parent.visibility = View.VISIBLE
        parent.background = null
        (parent.dayOfMonthTextView as? PGSTextView)?.apply {
            background = null
            setCustomTextAppearance(R.style.PGSTextAppearance_CaptionText_RobotoMedium_GreyBase)
        }
        parent.findViewById<View>(R.id.list_item_date_selection_days_left).isSelected = true
        parent.findViewById<View>(R.id.list_item_date_selection_days_right).isSelected = true
    }

    /**
     * Only the left side view is selected; styleStartDay mirrors this by selecting only the right
     * one.
     */
    fun styleEndDay(parent: CalendarCellView) {
        parent.visibility = View.VISIBLE
        parent.background = null
        parent.findViewById<View>(R.id.list_item_date_selection_days_left).isSelected = true
        parent.findViewById<View>(R.id.list_item_date_selection_days_right).isSelected = false
        (parent.dayOfMonthTextView as? PGSTextView)?.apply {
            background = ResourceUtils.instance.getDrawable(R.drawable.circle_fill_secondary)
            setTextColor(ResourceUtils.instance.getColor(R.color.neutral_white))
        }
    }

    fun styleStartDay(parent: CalendarCellView) {
        parent.visibility = View.VISIBLE
        (parent.dayOfMonthTextView as? PGSTextView)?.apply {
            background = ResourceUtils.instance.getDrawable(R.drawable.circle_fill_secondary)
            setTextColor(ResourceUtils.instance.getColor(R.color.neutral_white))
        }
        parent.findViewById<View>(R.id.list_item_date_selection_days_left).isSelected = false
        parent.findViewById<View>(R.id.list_item_date_selection_days_right).isSelected = true
        parent.background = null
    }

    /**
     * A date equal to both bounds returns early with the single-day style. Otherwise the filled
     * circle is drawn, and the right side view is selected only when the date is the start and an
     * end exists. For example, with start the 3rd and no end, the 3rd's right side view stays
     * unselected.
     */
    fun styleSelectionEdge(parent: CalendarCellView, date: Date) {
        if (BooleanUtils.isTrue(startDate?.let { DateFormatter.isSameDay(it, date) }) && BooleanUtils.isTrue(endDate?.let { DateFormatter.isSameDay(it, date) })) {
            styleSingleDay(parent)
            return
        }
        parent.visibility = View.VISIBLE
        parent.background = null
        (parent.dayOfMonthTextView as? PGSTextView)?.apply {
            background = ResourceUtils.instance.getDrawable(R.drawable.circle_fill_secondary)
            setTextColor(ResourcesCompat.getColor(context.resources, R.color.neutral_white, null))
        }
        parent.findViewById<View>(R.id.list_item_date_selection_days_right).isSelected = BooleanUtils.isTrue(startDate?.let { DateFormatter.isSameDay(it, date) }) && endDate != null
        parent.findViewById<View>(R.id.list_item_date_selection_days_left).isSelected = BooleanUtils.isTrue(endDate?.let { DateFormatter.isSameDay(it, date) })
    }

    /**
     * Used when a bound is missing or the date is outside the range; it keeps the filled circle
     * but clears both side views.
     */
    fun styleUnboundDay(parent: CalendarCellView) {
        parent.visibility = View.VISIBLE
        parent.background = null
        parent.findViewById<View>(R.id.list_item_date_selection_days_left).isSelected = false
        parent.findViewById<View>(R.id.list_item_date_selection_days_right).isSelected = false
        (parent.dayOfMonthTextView as? PGSTextView)?.apply {
            background = ResourceUtils.instance.getDrawable(R.drawable.circle_fill_secondary)
            setTextColor(ResourceUtils.instance.getColor(R.color.neutral_white))
        }
    }

    /**
     * Reached from onDayClick only after the isSelected branch has failed, so on that path the
     * stroke circle is always chosen.
     */
    fun styleHighlightedDay(parent: CalendarCellView) {
        parent.visibility = View.VISIBLE
        parent.background = null
        parent.findViewById<View>(R.id.list_item_date_selection_days_left).isSelected = false
        parent.findViewById<View>(R.id.list_item_date_selection_days_right).isSelected = false
        (parent.dayOfMonthTextView as? PGSTextView)?.apply {
            setCustomTextAppearance(R.style.PGSTextAppearance_CaptionText_RobotoMedium_GreyBase)
        }
        // Set outside the PGSTextView block, so the circle also applies to other text view types.
        parent.dayOfMonthTextView.background = if (parent.isSelected) {
            ResourceUtils.instance.getDrawable(R.drawable.circle_fill_secondary)
        } else {
            ResourceUtils.instance.getDrawable(R.drawable.circle_stroke_2dp_fcb615)
        }
    }

    fun applyDayState(parent: CalendarCellView, date: Date, isHighlighted: Boolean, isPermanentlyDisabled: Boolean) {
        val calendar = Calendar.getInstance(Locale.getDefault())
        val firstDayOfNextMonth = CalendarUtils.instance.firstDayOfNextMonth(calendar)
        // A second calendar moved fifteen months ahead; firstDayOfNextSixMonths comes from this
        // calendar, not the first one.
        val calendarSixMonths = Calendar.getInstance()
        calendarSixMonths.add(Calendar.MONTH, 15)
        val firstDayOfNextSixMonths = CalendarUtils.instance.firstDayOfNextMonth(calendarSixMonths)


        // Hides the cell only when isPermanentlyDisabled is set and the date is on or after
        // firstDayOfNextMonth. Even then, a date strictly between the fifteen-month point and the
        // month start that follows it stays visible.
        if (isPermanentlyDisabled && !date.before(firstDayOfNextMonth.time) && (!date.after(calendarSixMonths.time) || !date.before(firstDayOfNextSixMonths.time))) {
            parent.visibility = View.INVISIBLE
        } else {
            parent.visibility = View.VISIBLE
            parent.background = null
            (parent.dayOfMonthTextView as? PGSTextView)?.apply {
                setCustomTextAppearance(R.style.PGSTextAppearance_CaptionText_RobotoMedium)
                setTextColor(ResourceUtils.instance.getColor(R.color.grey460))
            }
        }
        (parent.dayOfMonthTextView as? PGSTextView)?.apply {
            background = null
        }
        // Both side views follow isHighlighted, even on a hidden cell.
        parent.findViewById<View>(R.id.list_item_date_selection_days_left).isSelected = isHighlighted
        parent.findViewById<View>(R.id.list_item_date_selection_days_right).isSelected = isHighlighted
    }

    /**
     * Sets no text color, so the color from the previous style stays.
     */
    fun styleSingleDay(parent: CalendarCellView) {
        parent.visibility = View.VISIBLE
        (parent.dayOfMonthTextView as? PGSTextView)?.apply {
            background = ResourceUtils.instance.getDrawable(R.drawable.circle_fill_secondary)
        }
        parent.findViewById<View>(R.id.list_item_date_selection_days_left).isSelected = false
        parent.findViewById<View>(R.id.list_item_date_selection_days_right).isSelected = false
        parent.background = ResourceUtils.instance.getDrawable(R.drawable.circle_stroke_2dp_secondary)
    }
}
