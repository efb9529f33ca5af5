// Stands in for the members the app's fork of times-square's CalendarPickerView adds to the picker
// (com.squareup:android-times-square 1.6.5 is served, the fork is not), under the renamed names the
// date screens call: the range endpoint the next tap sets, the days disabled as a start or as an end
// (o0), clearing the selection (P), a listener for taps on disabled days, the weekday and weekend
// name typefaces of the month headers, and init with a text under each day (a0), which draws them.
// Built on the served picker's selectable-date filter, invalid-date listener and selection lists;
// the fork's own state is kept per picker.
package com.squareup.timessquare

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.calendar2.RangeEndpoint
import java.util.Calendar
import java.util.Date
import java.util.WeakHashMap

private class ForkState {
    var endpoint: RangeEndpoint = RangeEndpoint.START
    var disabledStartDays: Set<Long> = emptySet()
    var disabledEndDays: Set<Long> = emptySet()
    var dayTextDecorator: CalendarCellDecorator? = null
    var weekdayNameTypeface: Typeface? = null
    var weekendNameTypeface: Typeface? = null
}

private val forkStates = WeakHashMap<CalendarPickerView, ForkState>()

private val CalendarPickerView.fork: ForkState
    get() = forkStates.getOrPut(this) { ForkState() }

/** The day of a date, whatever its time: days since the epoch in the default time zone. */
private fun dayOf(date: Date): Long {
    val calendar = Calendar.getInstance().apply { time = date }
    return (calendar.timeInMillis + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 86_400_000L
}

/** Which end of the range the next tap sets; it picks which list of disabled days applies. */
fun CalendarPickerView.setDateSelectionState(endpoint: RangeEndpoint) {
    fork.endpoint = endpoint
}

/**
 * Days that can't start the range and days that can't end it: a tap on one of the list the current
 * endpoint uses goes to the disabled-day listener instead of selecting it.
 */
fun CalendarPickerView.o0(disabledStartDates: List<Date>, disabledEndDates: List<Date>) {
    val state = fork
    state.disabledStartDays = disabledStartDates.map(::dayOf).toSet()
    state.disabledEndDays = disabledEndDates.map(::dayOf).toSet()
    setDateSelectableFilter { date ->
        val disabled = if (state.endpoint == RangeEndpoint.START) state.disabledStartDays else state.disabledEndDays
        dayOf(date) !in disabled
    }
}

/** Takes a tap on a day that can't be chosen (out of bounds, or disabled for this endpoint). */
fun CalendarPickerView.setOnDisabledDateSelectedListener(listener: (Date) -> Unit) {
    setOnInvalidDateSelectedListener { date -> listener(date) }
}

/** Clears the selected days and their range marks, with no selection callback. */
fun CalendarPickerView.P() {
    selectedCells.forEach {
        it.isSelected = false
        it.rangeState = MonthCellDescriptor.RangeState.NONE
    }
    selectedCells.clear()
    selectedCals.clear()
    (adapter as? BaseAdapter)?.notifyDataSetChanged()
}

/** The typeface of the month headers' weekday names, drawn once the picker starts through a0. */
fun CalendarPickerView.setWeekdayNameTypeface(typeface: Typeface?) {
    fork.weekdayNameTypeface = typeface
}

/** The typeface of the month headers' Saturday and Sunday names, drawn as setWeekdayNameTypeface. */
fun CalendarPickerView.setWeekendNameTypeface(typeface: Typeface?) {
    fork.weekendNameTypeface = typeface
}

/**
 * Sets the day-name typefaces on the header row of the month grid the cell stands in; the header
 * starts at the locale's first day of the week.
 */
private fun applyDayNameTypefaces(cell: CalendarCellView, state: ForkState) {
    if (state.weekdayNameTypeface == null && state.weekendNameTypeface == null) return
    val grid = (cell.parent as? View)?.parent as? ViewGroup ?: return
    val header = grid.getChildAt(0) as? ViewGroup ?: return
    val firstDay = Calendar.getInstance().firstDayOfWeek
    for (index in 0 until header.childCount) {
        val day = (firstDay - 1 + index) % 7 + 1
        val weekend = day == Calendar.SATURDAY || day == Calendar.SUNDAY
        val typeface = (if (weekend) state.weekendNameTypeface else state.weekdayNameTypeface) ?: continue
        (header.getChildAt(index) as? TextView)?.typeface = typeface
    }
}

/**
 * Starts the picker on the given bounds, writing under each day the text the map holds for it (a
 * placeholder dash for a day it lacks) when showDayTexts is set, and drawing the day-name typefaces.
 */
fun CalendarPickerView.a0(
    minDate: Date,
    maxDate: Date,
    showDayTexts: Boolean,
    dayTexts: Map<Date, String>,
): CalendarPickerView.FluentInitializer {
    val state = fork
    val textsByDay = dayTexts.mapKeys { dayOf(it.key) }
    val others = decorators.orEmpty().filter { it !== state.dayTextDecorator }
    val decorator = CalendarCellDecorator { cell, date ->
        if (showDayTexts) {
            cell.secondaryInfomationTextView?.text = textsByDay[dayOf(date)] ?: "—"
        }
        applyDayNameTypefaces(cell, state)
    }
    state.dayTextDecorator = decorator
    decorators = others + decorator
    return init(minDate, maxDate)
}
