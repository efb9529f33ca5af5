/*
 * Draws a vertical, month-by-month calendar that starts at the current month and initially scrolls
 * to the month of the active tab's selected date. All data comes from the shared MutableState of
 * CalendarUIState. Each day cell gets the current state and the parsed disabled dates. Each month
 * header gets the monthly list and the port-selection flag. Day clicks are turned from LocalDate
 * back into Date before reaching the caller.
 */
package app.calendar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import app.theme.Dimens
import app.util4.DateFormatter
import com.kizitonwose.calendar.compose.VerticalCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Date

@Composable
fun CalendarContent(
    calendarUIState: MutableState<CalendarUIState>,
    onDayClick: (Date, String?) -> Unit,
    onVellaLixCallTriggered: (LocalDate) -> Unit,
) {
    val today = YearMonth.now()

    // The departure tab uses the departure date and the return tab uses the return date; a null or
    // unparseable date falls back to the current month.
    val initialVisibleMonth = run {
        val monthlyDate = if (calendarUIState.value.isDepartureTab) {
            calendarUIState.value.departureDate
        } else {
            calendarUIState.value.returnDate
        }

        monthlyDate.toYearMonth() ?: today
    }

    // Adding 11 makes the range twelve months long, counting the current month.
    val endMonth = today.plusMonths(11)
    val firstDayOfWeek = firstDayOfWeekFromLocale()

    val state = rememberCalendarState(
        startMonth = today,
        endMonth = endMonth,
        firstVisibleMonth = initialVisibleMonth,
        firstDayOfWeek = firstDayOfWeek
    )

    // Parsing runs again only when the read disabledDates change; entries that DateFormatter
    // cannot convert are dropped by mapNotNull.
    val disabledDates = remember {
        derivedStateOf { calendarUIState.value.disabledDates.mapNotNull { DateFormatter.toLocalDate(it) } }
    }

    VerticalCalendar(
        state = state,
        contentPadding = PaddingValues(horizontal = Dimens.space16),
        dayContent = { day ->
            val uiState = calendarUIState.value
            val disabledLocalDates = disabledDates.value
            // Converts the clicked calendar day to a Date at the start of that day in the system time zone
            val onDayClickHandler = remember(onDayClick) {
                { calendarDay: CalendarDay, tag: String? ->
                    onDayClick(Date.from(calendarDay.date.atStartOfDay(ZoneId.systemDefault()).toInstant()), tag)
                }
            }
            CalendarDayItem(day, uiState, disabledLocalDates, onDayClickHandler)
        },
        monthHeader = {
            MonthCalendar(
                month = it,
                monthlyVellaLixList = calendarUIState.value.monthlyVellaLixList,
                checkServiceFailure = calendarUIState.value.isDepartureAndReturnPortSelected,
                onVellaLixCallTriggered = onVellaLixCallTriggered
            )
        }
    )
}

/**
 * Gives null whenever DateFormatter.toLocalDate gives null; otherwise it keeps only the year and
 * month.
 */
fun Date?.toYearMonth(): YearMonth? = DateFormatter.toLocalDate(this)?.run {
    YearMonth.of(year, month)
}
