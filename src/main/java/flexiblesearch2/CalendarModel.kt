package flexiblesearch2

import flexiblesearch.legend.FlexibleSearchLegendUIModel
import java.util.Date

/**
 * What the calendar and graph cards of the flexible search share: the leg, its title, the date
 * selected on the card and the legend rows under it.
 */
interface CalendarModel {
    val departure: Boolean
    val flightTitle: String
    var selectedDate: Date?
    var legendUIModelList: List<FlexibleSearchLegendUIModel>
}
