/*
 * Draws one cell of a month calendar. It picks the cell's selection look, whether it is enabled,
 * and an optional daily fare label. CalendarDayItem derives everything from CalendarUIState and
 * the disabled-date list: it finds the day's monthly fares, classifies the day into a DayType and
 * hands the results to DayCell. Days outside the month get an empty box. The style helpers share
 * DayType as the only link between selection logic and appearance. DayCell replaces the fare with
 * a shimmer for 300 ms whenever the range type changes, and sends taps either to the caller or to
 * the tooltip.
 */
package app.calendar

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.date.DateFormatType
import app.expandable.options.PgsIcon
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import app.model3.MonthlyCheapest
import app.remoteconfig.RemoteConfig2
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import tooltip2.TooltipBox
import app.util4.format
import app.util4.isTrue
import app.util4.toDate
import app.util4.toLocalDate
import com.renbefen.pegasus.R
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.delay

/** Background shape of a day: rounded for single/double selection, rounded on the outer side for range ends. */
internal fun selectionShape(dayType: DayType): Shape = when (dayType) {
    DayType.SINGLE_SELECTED,
    DayType.DOUBLE_SELECTED -> RoundedCornerShape(Dimens.space4)

    DayType.RANGE_START -> RoundedCornerShape(
        topStart = Dimens.space4,
        bottomStart = Dimens.space4
    )

    DayType.RANGE_END -> RoundedCornerShape(
        topEnd = Dimens.space4,
        bottomEnd = Dimens.space4
    )

    // These types keep square corners, so consecutive RANGE_MIDDLE cells are not rounded between
    // the rounded range ends.
    DayType.RANGE_MIDDLE,
    DayType.TODAY,
    DayType.OTHER -> RoundedCornerShape(Dimens.space0)
}

/**
 * Every selected type and both range ends share the steel background. TODAY is white like OTHER
 * and is told apart only by the border DayCell adds.
 */
internal fun containerColor(dayType: DayType) = when (dayType) {
    DayType.SINGLE_SELECTED,
    DayType.DOUBLE_SELECTED,
    DayType.RANGE_START,
    DayType.RANGE_END -> ColorPalette.steel

    DayType.RANGE_MIDDLE -> ColorPalette.cream
    DayType.TODAY,
    DayType.OTHER -> ColorPalette.white
}

/**
 * The disabled flag only affects unselected types, so a selected day that is also disabled still
 * uses the selected style.
 */
internal fun contentColor(
    dayType: DayType,
    isDisabled: Boolean
) =
    when (dayType) {
        DayType.SINGLE_SELECTED,
        DayType.DOUBLE_SELECTED,
        DayType.RANGE_START,
        DayType.RANGE_END -> AppTypography.daySelected

        DayType.RANGE_MIDDLE,
        DayType.TODAY,
        DayType.OTHER -> if (isDisabled) AppTypography.dayDisabled else AppTypography.dayDefault
    }

/**
 * For unselected days, disabled takes precedence over CHEAPEST, so a disabled cheapest day gets
 * fareDisabled.
 */
internal fun fareContentColor(
    dayType: DayType,
    isDisabled: Boolean,
    fareState: FareState
) =
    when (dayType) {
        DayType.SINGLE_SELECTED,
        DayType.DOUBLE_SELECTED,
        DayType.RANGE_START,
        DayType.RANGE_END -> AppTypography.fareSelected

        DayType.RANGE_MIDDLE,
        DayType.TODAY,
        DayType.OTHER -> when {
            isDisabled -> AppTypography.fareDisabled
            fareState == FareState.CHEAPEST -> AppTypography.fareCheapest
            else -> AppTypography.fareDefault
        }
    }

/**
 * Builds the fare text under the day number, or null for no text. Past disabled days get a dash
 * whatever the remote config says. Otherwise an empty month list or a disabled VellaLix flag gives
 * null. If no entry matches the date, the fare and so the label are null.
 */
internal fun fareLabel(
    day: CalendarDay,
    isDisabled: Boolean,
    monthlyCheapest: MonthlyCheapest?
): String? {
    // The check is strictly before today, so a disabled date today or later goes on to the fare
    // lookup instead of showing the dash.
    if (isDisabled && day.date.isBefore(LocalDate.now())) {
        return "—"
    }
    val fares = monthlyCheapest?.dailyCheapestList
    if (fares?.isEmpty().isTrue()) return null
    if (!RemoteConfig2.isVellaLixCalendarEnabled) return null

    // Each entry's date is converted to a LocalDate before comparing, so matching is by calendar
    // date and ignores time of day. The first match wins if a date appears twice.
    val fare = fares?.firstOrNull {
        it.date?.toDate()?.toLocalDate()?.isEqual(day.date).isTrue()
    }?.dailyVellaLix

    // Formatted as a bare whole amount, with no fraction digits and no currency label, to fit the
    // narrow cell.
    return fare?.formatAmount(onlyAmount = true, fractionDigitCount = 0, currencyLabel = false)
}

/**
 * The order of checks decides overlaps. With start 10 and end 14 in range mode, day 10 is
 * RANGE_START, 12 is RANGE_MIDDLE and 14 is RANGE_END. With start and end both on 10, the start
 * branch runs first and gives DOUBLE_SELECTED rather than RANGE_END.
 */
internal fun classifyDay(
    day: CalendarDay,
    calendarState: CalendarUIState,
): DayType {
    val startDate: LocalDate? = calendarState.startDate?.toLocalDate()
    val endDate: LocalDate? = calendarState.endDate?.toLocalDate()

    return when {
        startDate?.isEqual(day.date).isTrue() -> {
            when {
                // Outside range selection, the start day is SINGLE_SELECTED even when an end date
                // is set.
                calendarState.isRangeSelection && endDate != null ->
                    if (endDate.isEqual(day.date)) DayType.DOUBLE_SELECTED
                    else DayType.RANGE_START

                else -> DayType.SINGLE_SELECTED
            }
        }

        endDate?.isEqual(day.date).isTrue() -> DayType.RANGE_END

        startDate != null && endDate != null && (
                day.date.isAfter(startDate) && day.date
                    .isBefore(endDate)
                ) -> DayType.RANGE_MIDDLE

        // TODAY applies only when the day is none of the selected or range types.
        LocalDate.now().isEqual(day.date) -> DayType.TODAY
        else -> DayType.OTHER
    }
}

/**
 * LOADING means no month data was found for this day's month. CHEAPEST means the day's fare equals
 * the month's lowest value by equality.
 */
internal fun fareStateOf(
    day: CalendarDay,
    monthlyCheapest: MonthlyCheapest?
): FareState {
    val fare = monthlyCheapest?.dailyCheapestList?.firstOrNull {
        it.date?.toDate()?.toLocalDate()?.isEqual(day.date).isTrue()
    }?.dailyVellaLix

    return when {
        monthlyCheapest == null -> FareState.LOADING
        fare == monthlyCheapest.monthlyVellaLix -> FareState.CHEAPEST
        else -> FareState.STANDARD
    }
}

/**
 * Turns the day into a java.util.Date at system-default midnight and formats it with
 * MW_MONTH_YEAR_FLEXIBLE. It then takes the first entry whose month string is identical, so the
 * stored month strings must use that same format. No match returns null, which fareStateOf reports
 * as LOADING.
 */
private fun monthFareOf(
    day: CalendarDay,
    calendarState: CalendarUIState,
): MonthlyCheapest? = calendarState.monthlyCheapests.find {
    it.month == Date.from(day.date.atStartOfDay(ZoneId.systemDefault()).toInstant())
        .format(
            DateFormatType.MW_MONTH_YEAR_FLEXIBLE
        )
}

/**
 * Three independent reasons are ORed. In double-ride range type, only dates in disabledDates are
 * blocked. Otherwise listed dates and dates before the start date are blocked: with start on the
 * 10th, the 9th is disabled even if it is in the future. Past days are disabled in both modes.
 */
private fun isDayDisabled(
    day: CalendarDay,
    calendarState: CalendarUIState,
    disabledDates: List<LocalDate>
): Boolean {
    val isDisabledDate =
        calendarState.isDoubleRideRangeType && disabledDates.contains(
            day.date
        )
    val isOlderThanStartDate =
        !calendarState.isDoubleRideRangeType && (disabledDates.contains(
            day.date
        ) || calendarState.startDate?.toLocalDate()?.isAfter(day.date).isTrue())
    // Comparing start-of-day values keeps today enabled; only strictly earlier days count as past.
    val isOlderThanToday =
        LocalDate.now().atStartOfDay().isAfter(day.date.atStartOfDay())

    return isDisabledDate || isOlderThanStartDate || isOlderThanToday
}

/**
 * The today tag takes precedence, so a disabled today is still tagged calendarDayToday.
 */
private fun dayTestTag(
    dayType: DayType,
    isDisabled: Boolean
): String = when {
    dayType == DayType.TODAY -> "calendarDayToday"
    isDisabled -> "calendarDayDisabled"
    else -> "calendarDayEnabled"
}

/**
 * In double-ride type this is true for today and later. Otherwise it is true only for a day after
 * the start date that is also in disabledDates.
 */
private fun isDaySelectable(
    day: CalendarDay,
    calendarState: CalendarUIState,
    disabledDates: List<LocalDate>,
): Boolean = when {
    calendarState.isDoubleRideRangeType -> !LocalDate.now().atStartOfDay().isAfter(day.date.atStartOfDay())
    else -> calendarState.startDate?.toLocalDate()?.isBefore(day.date)
        ?.and(disabledDates.contains(day.date)).isTrue()
}

@Composable
fun CalendarDayItem(
    day: CalendarDay,
    calendarState: CalendarUIState,
    disabledDates: List<LocalDate>,
    onClickDay: (CalendarDay, String?) -> Unit,
) {
    // isContainer groups the cell's children as one unit for accessibility services.
    Box(
        modifier = Modifier
            .padding(vertical = Dimens.calendarDayVerticalPadding)
            .semantics { isContainer = true }
    ) {
        // Only MonthDate positions show a day. In- and out-dates from neighbouring months get
        // EmptyDay, which fills the width but sets no height.
        when (day.position) {
            DayPosition.MonthDate -> {
                val monthlyCheapest = monthFareOf(day, calendarState)
                val isDisabled = isDayDisabled(day, calendarState, disabledDates)
                val isDayFeatureEnabled = isDaySelectable(day, calendarState, disabledDates)
                val dayType = classifyDay(day, calendarState)
                DayCell(
                    day = day,
                    label = fareLabel(day, isDisabled, monthlyCheapest),
                    fareState = fareStateOf(day, monthlyCheapest),
                    isForFareCalendar = calendarState.isForFareCalendar,
                    dayType = dayType,
                    isDisabled = isDisabled,
                    isDayFeatureEnabled = isDisabled && isDayFeatureEnabled,
                    isDoubleRideRangeType = calendarState.isDoubleRideRangeType,
                    onClick = onClickDay,
                )
            }

            else -> EmptyDay()
        }
    }
}

@Composable
private fun EmptyDay() {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
    )
}

@Suppress("LongParameterList")
@Composable
private fun DayCell(
    day: CalendarDay,
    label: String?,
    fareState: FareState,
    isForFareCalendar: Boolean,
    dayType: DayType,
    isDisabled: Boolean,
    isDayFeatureEnabled: Boolean,
    isDoubleRideRangeType: Boolean,
    onClick: (CalendarDay, String?) -> Unit,
) {
    // Despite its name, this flag only drives the shimmer in DayFare. The tooltip itself is opened
    // through tooltipOnClick.
    var isVisibleToolTip by remember { mutableStateOf(false) }
    // Shows the fare shimmer for a short moment whenever the range type changes.
    LaunchedEffect(isDoubleRideRangeType) {
        isVisibleToolTip = true
        // The effect also runs on first composition, so a newly shown cell shimmers for 300 ms. A
        // key change cancels a running delay and starts again.
        delay(300)
        isVisibleToolTip = false
    }

    TooltipBox(
        tooltipContent = {},
    ) { tooltipOnClick ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.calendarDayHeight)
                .testTag(dayTestTag(dayType, isDisabled))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(containerColor(dayType), selectionShape(dayType))
                    .let {
                        // Only TODAY gets the border, drawn with rounded corners even though
                        // TODAY's background shape is square.
                        if (dayType == DayType.TODAY) it.border(
                            width = Dimens.borderWidth,
                            color = ColorPalette.todayBorder,
                            shape = RoundedCornerShape(Dimens.space4)
                        )
                        else it
                    }
                    .clickable {
                        // Enabled days report the day and its label to the caller. Disabled days
                        // open the tooltip only when isDayFeatureEnabled is set, and otherwise the
                        // tap does nothing, although the cell stays clickable.
                        if (!isDisabled) {
                            onClick.invoke(day, label)
                        } else if (isDayFeatureEnabled) {
                            tooltipOnClick()
                        }
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = day.date.dayOfMonth.toString(),
                    style = contentColor(dayType, isDisabled),
                )
                DayFare(dayType, label, fareState, isForFareCalendar, isVisibleToolTip, isDisabled)
            }
            // The double-selection icon is drawn centered over the column. DayFare skips the fare
            // text for this type, but not the loading shimmer.
            if (dayType == DayType.DOUBLE_SELECTED) {
                PgsIcon(
                    iconId = R.drawable.ic_calendar_double_selection,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}

@Composable
private fun DayFare(
    dayType: DayType,
    label: String?,
    fareState: FareState,
    isForFareCalendar: Boolean,
    isVisibleToolTip: Boolean,
    isDisabled: Boolean,
) {
    // Branch order sets priority: the loading shimmer for fare calendars comes first, then the 300
    // ms range-change shimmer, then the label. A null label with no shimmer leaves the space
    // empty.
    when {
        isForFareCalendar && fareState == FareState.LOADING && RemoteConfig2.isVellaLixCalendarEnabled -> ShimmerFare()
        dayType != DayType.DOUBLE_SELECTED && isVisibleToolTip -> ShimmerFare()
        dayType != DayType.DOUBLE_SELECTED && label != null -> {
            Text(
                text = label,
                modifier = Modifier
                    .padding(top = Dimens.space4),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = fareContentColor(
                    dayType,
                    isDisabled,
                    fareState
                ),
            )
        }
    }
}

@Composable
private fun ShimmerFare() {
    // Stronger gray at both ends and a fainter middle make a light band that moves across the box.
    val shimmerColors = listOf(
        Color.Gray.copy(alpha = 0.4f),
        Color.Gray.copy(alpha = 0.1f),
        Color.Gray.copy(alpha = 0.4f),
    )
    // The value runs from 0 to 1000 in one second and then back. It is used as both coordinates of
    // the gradient's end point, so the band sweeps diagonally to and fro while the start stays at
    // the origin.
    val translateAnimation = rememberInfiniteTransition(label = "LABEL_SHIMMERING_FARE_TEXT").animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "LABEL_SHIMMERING_FARE_TEXT",
    )
    Box(
        modifier = Modifier
            .width(Dimens.shimmerWidth)
            .height(Dimens.space8)
            .padding(top = Dimens.space4, bottom = Dimens.shimmerBottomPadding)
            .background(
                brush = Brush.linearGradient(
                    colors = shimmerColors,
                    start = Offset.Zero,
                    end = Offset(translateAnimation.value, translateAnimation.value),
                )
            )
    )
}
