/*
 * Styles each calendar day cell from the date it shows and the decorator's shared settings, which
 * are read on every call. onDayClick is the entry point: it sets the highlight icon, then picks
 * one of three styles from the cell's selected state and parent.d(). Later steps overwrite text
 * appearances set by earlier ones, so call order decides the final look, with range tinting and
 * dimming layered on last.
 */
package calendar.cell

import android.view.View
import app.calendar2.DayClickListener
import app.flow2.CalendarUtils
import app.flow2.ResourceUtils
import app.util4.BooleanUtils
import app.util4.DateFormatter
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import com.squareup.timessquare.CalendarCellView
import flexiblesearch.DalraToState
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DayCellDecorator : DayClickListener {

    @JvmField
    var rangeStart: Date? = null

    @JvmField
    var rangeEnd: Date? = null

    @JvmField
    var maxDate: Date? = null

    @JvmField
    var minDate: Date? = null

    /**
     * List.contains uses Date.equals, which compares exact milliseconds, so a Date for the same
     * day at another time does not match.
     */
    @JvmField
    var highlightedDates: List<Date>? = null

    /**
     * While false, applyDimIfFuture and applyAvailableStyle never dim past dates.
     */
    @JvmField
    var bestPriceEnabled: Boolean = false

    /**
     * Read once at construction; the date checks below fetch the date again instead of using this.
     */
    @JvmField
    val today = DalraToState.getDate(true, true)

    override fun onDayClick(parent: CalendarCellView, date: Date) {
        updateHighlightIcon(parent, date)

        when {
            parent.isSelected -> applySelectedStyle(parent, date)
            parent.d() -> applyAvailableStyle(parent, date)
            else -> applyDefaultStyle(parent, date)
        }
    }

    fun applyRangeHighlight(parent: CalendarCellView, date: Date) {
        val start = rangeStart
        val end = rangeEnd
        if (start != null && end != null) {
            // Passes both flags true, while applyDefaultStyle passes true, false; tinting needs
            // both range ends non-null.
            if (DateFormatter.isBetween(date, start, end, true, true)) {
                applyRangeBackground(parent)
            }
        }
    }

    fun applyRangeBackground(parent: CalendarCellView) {
        parent.visibility = View.VISIBLE
        parent.background = ResourceUtils.getDrawable(R.drawable.rect_fill_info)
        // Drawable alpha runs 0 to 255, so 31 is roughly 12% opacity, a faint tint.
        parent.background.alpha = 31
    }

    fun updateHighlightIcon(parent: CalendarCellView, date: Date) {
        (parent.highlightIconImageView as PGSImageView).apply {
            when {
                BooleanUtils.isTrue(highlightedDates?.contains(date)) -> {
                    // A highlighted date forces the cell visible and restores full icon opacity,
                    // undoing an earlier 0.4 dim.
                    parent.visibility = View.VISIBLE
                    visibility = View.VISIBLE
                    alpha = 1f
                }
                else -> visibility = View.INVISIBLE
            }
        }
        // Runs after the icon is set, so a past date's icon drops to 0.4 even when highlighted.
        applyDimIfFuture(parent, date)
    }

    fun applyDefaultStyle(parent: CalendarCellView, date: Date) {
        // Without explicit bounds, min is now and max is what firstDayOfNextMonth gives for min.
        // Example: min 15 March gives activeMonth 1 March and max 1 April; 10 March takes the
        // first branch and is dimmed, 20 March the second, and 5 April the last, hiding secondary
        // text and icon.
        val min = minDate ?: Calendar.getInstance(Locale.getDefault()).time
        val max = maxDate ?: CalendarUtils.firstDayOfNextMonth(DateFormatter.toCalendar(min)).time
        val activeMonth = CalendarUtils.firstDayOfMonth(DateFormatter.toCalendar(min)).time
        // Clears a tint or selected background left from an earlier pass; applyRangeHighlight may
        // restore the tint.
        parent.background = null

        when {
            // Days of the month that come before the minimum date are shown dimmed
            DateFormatter.isBetween(date, activeMonth, min, true, false) -> {
                parent.visibility = View.VISIBLE
                applyDimmedStyle(parent)
            }
            DateFormatter.isBetween(date, min, max, true, false) -> {
                parent.visibility = View.VISIBLE
                (parent.dayOfMonthTextView as PGSTextView).setCustomTextAppearance(
                        R.style.PGSTextAppearance_CaptionText_RobotoRegular_Grey600
                    )
                (parent.secondaryInfomationTextView as PGSTextView).visibility = View.VISIBLE
                (parent.secondaryInfomationTextView as PGSTextView).setCustomTextAppearance(
                        R.style.PGSTextAppearance_FootnoteText_RobotoMedium_GreyBase
                    )
            }
            else -> {
                (parent.dayOfMonthTextView as PGSTextView).setCustomTextAppearance(
                        R.style.PGSTextAppearance_CaptionText_RobotoRegular_Grey600_40
                    )
                (parent.secondaryInfomationTextView as PGSTextView).visibility = View.INVISIBLE
                (parent.highlightIconImageView as PGSImageView).visibility = View.INVISIBLE
            }
        }

        applyRangeHighlight(parent, date)
    }

    fun applyEnabledStyle(parent: CalendarCellView, date: Date) {
        parent.visibility = View.VISIBLE
        parent.background = null
        (parent.dayOfMonthTextView as PGSTextView).setCustomTextAppearance(
                R.style.PGSTextAppearance_CaptionText_RobotoRegular_Grey600
            )
        val secondaryTextView = parent.secondaryInfomationTextView as PGSTextView
        secondaryTextView.visibility = View.VISIBLE
        secondaryTextView.setCustomTextAppearance(
                R.style.PGSTextAppearance_FootnoteText_RobotoMedium_GreyBase
            )
    }

    fun applyAvailableStyle(parent: CalendarCellView, date: Date) {
        // A selected cell keeps its selected text styling; only dimming and the range tint still
        // apply.
        if (!parent.isSelected) {
            applyEnabledStyle(parent, date)
        }

        // This repeats the test applyDimIfFuture makes itself, so dimming happens only for dates
        // before today while bestPriceEnabled is set.
        if (isBestPriceEligible(date)) {
            applyDimIfFuture(parent, date)
        }

        applyRangeHighlight(parent, date)
    }

    fun applySelectedStyle(parent: CalendarCellView, date: Date) {
        (parent.dayOfMonthTextView as PGSTextView).setCustomTextAppearance(
            R.style.PGSTextAppearance_CaptionText_RobotoRegular_Grey200
        )
        val secondaryTextView = parent.secondaryInfomationTextView as PGSTextView
        secondaryTextView.visibility = View.VISIBLE
        secondaryTextView.setCustomTextAppearance(
            R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_Grey200
        )

        // When parent.b() is true the icon step runs again and can re-dim the texts just styled.
        if (parent.b()) {
            updateHighlightIcon(parent, date)
        }

        parent.background = ResourceUtils.getDrawable(R.drawable.rect_fill_rounded_grey600)
    }

    /**
     * True only when today is after the date's day, the two are not the same day, and
     * bestPriceEnabled is set; today is fetched anew on each call.
     */
    fun isBestPriceEligible(date: Date): Boolean {
        val todayMidnight = DalraToState.getDate(true, true)
        return BooleanUtils.isTrue(todayMidnight?.isAfter(DateFormatter.toLocalDate(date))) &&
                BooleanUtils.isTrue(todayMidnight?.let {
                    DateFormatter.toDate(it)
                }?.let {
                    !DateFormatter.isSameDay(it, date)
                }) &&
                bestPriceEnabled
    }

    fun setHighlightedDates(dates: List<Date>?) {
        this.highlightedDates = dates
    }

    fun setMinDate(date: Date?) {
        this.minDate = date
    }

    fun setMaxDate(date: Date?) {
        this.maxDate = date
    }

    fun setBestPriceEnabled(enabled: Boolean) {
        this.bestPriceEnabled = enabled
    }

    fun applyDimIfFuture(parent: CalendarCellView, date: Date) {
        val currentDate = DalraToState.getDate(true, true)
        val eligible = BooleanUtils.isTrue(currentDate?.isAfter(DateFormatter.toLocalDate(date))) &&
                BooleanUtils.isTrue(currentDate?.let { DateFormatter.toDate(it) }?.let { !DateFormatter.isSameDay(it, date) }) &&
                bestPriceEnabled

        if (eligible) {
            applyDimmedStyle(parent)
        }
    }

    /**
     * Only fades texts and icon; visibility is untouched, so hidden views stay hidden.
     */
    fun applyDimmedStyle(parent: CalendarCellView) {
        (parent.dayOfMonthTextView as PGSTextView).setCustomTextAppearance(
            R.style.PGSTextAppearance_CaptionText_RobotoRegular_Grey600_40
        )
        (parent.secondaryInfomationTextView as PGSTextView).setCustomTextAppearance(
            R.style.PGSTextAppearance_CaptionText_RobotoRegular_Grey600_40
        )
        (parent.highlightIconImageView as PGSImageView).alpha = 0.4f
    }
}
