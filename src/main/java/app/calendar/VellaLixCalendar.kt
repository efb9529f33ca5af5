package app.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.kizitonwose.calendar.core.CalendarMonth
import app.localization.LocalizationHelper
import app.model3.MonthlyCheapest
import app.theme.AppTypography
import app.theme.Dimens
import app.util4.BooleanUtils
import app.util4.DateFormatter
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.util.Locale

@Composable
fun MonthCalendar(
    month: CalendarMonth,
    monthlyVellaLixList: List<MonthlyCheapest>,
    checkServiceFailure: Boolean,
    onVellaLixCallTriggered: (LocalDate) -> Unit
) {
    val yearMonth = month.yearMonth

    // Keyed only on yearMonth, so this block runs when the month first composes and again only if
    // yearMonth changes; a later change to the list or to checkServiceFailure alone does not
    // re-run it.
    LaunchedEffect(yearMonth) {
        // Months are matched as strings, so the formatted yearMonth must equal the
        // MonthlyCheapest.month text exactly for a month to count as present.
        val monthList = monthlyVellaLixList.map { it.month }
        val yearMonthString = DateFormatter.formatYearMonth(yearMonth)

        // Trigger cheapest fare call if the month data is missing while checking, or if the month's service call has failed
        if ((checkServiceFailure && yearMonthString !in monthList) || BooleanUtils.isTrue(monthlyVellaLixList.find { it.month == yearMonthString }?.isServiceFailed)) {
            // The callback always receives the first day of the month, so a yearMonth with
            // monthValue 3 yields day 1 of month 3 in that year.
            onVellaLixCallTriggered(
                LocalDate.of(
                    /* year = */ yearMonth.year,
                    /* month = */ yearMonth.monthValue,
                    /* dayOfMonth = */ 1
                )
            )
        }
    }

    // Month title followed by the days of the week row
    Column {
        MonthTitle(yearMonth)
        // Weekday order is taken from the dates of the first week as the calendar laid them out;
        // first() throws if weekDays is empty.
        DaysOfWeekRow(month.weekDays.first().map { it.date.dayOfWeek })
    }
}

@Composable
fun MonthTitle(yearMonth: YearMonth) {
    val context = LocalContext.current
    // Uses the persisted app locale rather than the device default, so the month name follows the
    // language chosen in the app.
    val locale = LocalizationHelper.getPersistedLocale(context)
    Row (
        modifier = Modifier.padding(top = Dimens.space24, bottom = Dimens.space8),
    ) {
        Text(
            text = yearMonth.month.getDisplayName(java.time.format.TextStyle.FULL, locale),
            style = AppTypography.monthName(),
        )

        // The month name and year are separate Texts so each keeps its own style, with a plain
        // space between them.
        Text(text = " ")

        Text(
            text = yearMonth.year.toString(),
            style = AppTypography.yearLabel()
        )
    }
}

@Composable
fun DaysOfWeekRow(daysOfWeek: List<DayOfWeek>) {
    Row {
        val context = LocalContext.current
        val locale: Locale = LocalizationHelper.getPersistedLocale(context = context)
        // weight(1f) inside the Row gives every weekday label an equal share of the width.
        daysOfWeek.forEach { week ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = Dimens.space4)
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        // SHORT gives the locale's abbreviated weekday name.
                        Text(
                            text = week.getDisplayName(java.time.format.TextStyle.SHORT, locale),
                            style = AppTypography.dayOfWeekLabel(),
                        )
            }
        }
    }
}
