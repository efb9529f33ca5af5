/*
 * Sends flexible search analytics through AnalyticsTracker: clicks, filters, warnings, and
 * switches of view and period. It also keeps the departure and return search counts set by
 * callers. Several members read DalraToState's view state, so their results depend on when they
 * are called relative to state changes. Examples are trackViewChange, trackAreaSelection and
 * trackFlightDaysSelected, as well as the derived names and counts.
 */
package flexiblesearch

import analytics2.AnalyticsTracker
import app.areaselection.AreaSelectionPairModel
import app.cards.CardType2
import app.cards.FlexibleSearchSelectionType
import app.flexiblesearch.warning.FlexibleSearchSelectionWarning
import app.util4.DateFormatter
import app.util4.orZero
import mts.widget.MtsSwitchView

object FlexibleSearchTracker {
    /** This object itself, for callers that go through FlexibleSearchTracker.instance. */
    val instance: FlexibleSearchTracker
        get() = this

    /**
     * Both start at 0 and change only through setSearchCount.
     */
    private var departureCount = 0
    private var returnCount = 0

    fun trackStarredFlight() {
        AnalyticsTracker.instance.track30DaysAppearance(
                "Click",
                "Starred Flight",
                BundleEventKey.CHEAPEST_PRICE_SELECTED
        )
    }

    fun trackApplyFilter(filterList: String) {
        AnalyticsTracker.instance.trackEvent("Apply Filter", filterList)
    }

    fun trackBolbolWarning(bolbolActive: Boolean) {
        // The flag picks both parts: true gives "Information" with "Cannot Proceed With Bolbol",
        // and false gives "Click" with "Change Appearance Calendar/Graphic".
        val message = if (bolbolActive) "Cannot Proceed With Bolbol" else "Change Appearance Calendar/Graphic"
        val category = if (bolbolActive) "Information" else "Click"

        AnalyticsTracker.instance.trackEvent(category, message)
    }

    /**
     * Example: with counts 3 and 2, a round trip gives 5 and a one-way trip gives 3.
     */
    val totalSearchCount: Int
        get() = if (DalraToState.isRoundTrip()) departureCount + returnCount else departureCount

    /**
     * Falls back to 0 when there is no effective departure date.
     */
    val selectedDate: Int
        get() = DalraToState.getEffectiveDate(true)?.let { DateFormatter.toIndex(it) }.orZero()

    fun trackInitialScreen(pair: AreaSelectionPairModel) {
        val screenName = if (pair.area === FlexibleSearchSelectionType.CALENDAR) "Calendar" else "Graph"
        // The label is always "Day", whatever the pair's type.
        AnalyticsTracker.instance.track30DaysAppearance(screenName, "Day", BundleEventKey.AREA_TYPE_SELECTION)
    }

    val viewName: String
        get() = if (DalraToState.getViewState().area === FlexibleSearchSelectionType.CALENDAR) "calendar" else "graphic"

    val periodName: String
        get() = if (DalraToState.getViewState().type === CardType2.DAILY) "daily" else "monthly"

    fun trackViewChange(selected: Boolean, areaType: FlexibleSearchSelectionType) {
        // Sends nothing if DalraToState already holds areaType. Called after the view state is
        // updated, it therefore records no events.
        if (selected && areaType !== DalraToState.getViewState().area) {
            trackScreenSelection(areaType)
            trackAreaSelection(areaType)
        }
    }

    fun trackDaySwipe(areaState: FlexibleSearchSelectionType, swipeDirection: MtsSwitchView.Side?) {
        val chosenAction = if (areaState === FlexibleSearchSelectionType.CALENDAR) "Calendar" else "Graph"
        // Only LEFT gives "Day"; RIGHT and null both give "Month".
        val eventLabel = if (swipeDirection === MtsSwitchView.Side.LEFT) "Day" else "Month"
        AnalyticsTracker.instance.track30DaysAppearance(chosenAction, eventLabel, BundleEventKey.AREA_TYPE_SELECTION)
    }

    private fun trackScreenSelection(chosenAction: FlexibleSearchSelectionType) {
        val screenName = if (chosenAction === FlexibleSearchSelectionType.CALENDAR) "Calendar" else "Graph"
        AnalyticsTracker.instance.track30DaysAppearance("Click", screenName, BundleEventKey.SCREEN_SELECTION)
    }

    private fun trackAreaSelection(chosenAction: FlexibleSearchSelectionType) {
        val screenName = if (chosenAction === FlexibleSearchSelectionType.CALENDAR) "Calendar" else "Graph"
        // The label comes from the stored period type, not from the area passed in.
        val eventLabel = if (DalraToState.getViewState().type === CardType2.DAILY) "Day" else "Month"
        AnalyticsTracker.instance.track30DaysAppearance(screenName, eventLabel, BundleEventKey.AREA_TYPE_SELECTION)
    }

    fun trackCurrencyWarning(warning: FlexibleSearchSelectionWarning?) {
        // Null or any other warning sends nothing.
        if (warning === FlexibleSearchSelectionWarning.BOL_POINT_SELECTED) {
            AnalyticsTracker.instance.trackEvent("BolBol Currency Not Exist", "Continue")
        }
    }

    fun trackFlightDaysSelected() {
        // Only the daily period sends this event.
        if (DalraToState.getViewState().type !== CardType2.DAILY) return
        AnalyticsTracker.instance.track30DaysAppearance("Click", "Select Flight Days", BundleEventKey.FLIGHT_DAYS_SELECTED)
    }

    fun setSearchCount(departure: Boolean, searchCount: Int) {
        // Overwrites the stored count rather than adding to it: true sets the departure count and
        // false sets the return count.
        if (departure) {
            departureCount = searchCount
        } else {
            returnCount = searchCount
        }
    }
}
