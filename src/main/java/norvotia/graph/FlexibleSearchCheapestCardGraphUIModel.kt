/*
 * A data class that holds one flexible-search card's state for CalendarModel. It has a direction
 * flag, a title, an optional selected date, legend entries, an optional MonthlyCheapestModel and
 * bar list, and the two dates that bound the graph.
 */
package norvotia.graph

import app.calendar3.MonthlyCheapestModel
import flexiblesearch.legend.FlexibleSearchLegendUIModel
import flexiblesearch2.CalendarModel
import flightsearch.bars.SearchFlightBarUIModel

import java.util.Date

data class FlexibleSearchCheapestCardGraphUIModel(
    override val departure: Boolean,

    override val flightTitle: String,
    override var selectedDate: Date?,

    override var legendUIModelList: List<FlexibleSearchLegendUIModel>,
    var vellaLixData: MonthlyCheapestModel?,
    var barChartFlightBarModelList: List<SearchFlightBarUIModel>?,

    var graphLowerBound: Date,
    var graphUpperBound: Date
) : CalendarModel
