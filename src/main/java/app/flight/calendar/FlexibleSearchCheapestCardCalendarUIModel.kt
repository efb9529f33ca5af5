/*
 * Holds the state of a flexible-search cheapest-price calendar for one flight direction, bounded
 * by a lower and upper date.
 */
package app.flight.calendar

import app.calendar3.MonthlyCheapestModel
import app.flexiblesearch.calendar.MonthlyCardItem
import flexiblesearch.legend.FlexibleSearchLegendUIModel
import flexiblesearch2.CalendarModel
import java.util.Date

/**
 * selectedDate and legendUIModelList are var, so changing them after construction also changes
 * this data class's equals and hashCode.
 */
data class FlexibleSearchCheapestCardCalendarUIModel(
    override val departure: Boolean,
    override val flightTitle: String,
    override var selectedDate: Date?,
    override var legendUIModelList: List<FlexibleSearchLegendUIModel>,
    val calendarLowerBound: Date,
    val calendarUpperBound: Date,
    val vellaLixData: MonthlyCheapestModel?,
    val monthList: List<MonthlyCardItem>?,
) : CalendarModel
