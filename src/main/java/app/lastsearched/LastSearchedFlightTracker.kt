/*
 * Sends analytics events for a tap on a recent search row or for closing one. Both events use the
 * same category and action and differ only in the label. The label is built from the model given
 * at construction.
 */
package app.lastsearched

import analytics2.AnalyticsTracker
import app.date.DateFormatType
import app.locale.LocaleProvider
import app.util4.DateFormatter

class LastSearchedFlightTracker(private val model: LastSearchedFlightUIModel) {

    fun trackClick() {
        AnalyticsTracker.trackCustomEvent(
            "Search",
            "Search Cheap Flight",
            buildTrackingLabel("Click")
        )
    }

    fun trackClose() {
        AnalyticsTracker.trackCustomEvent(
            "Search",
            "Search Cheap Flight",
            buildTrackingLabel("Close")
        )
    }

    /**
     * Produces e.g. "Last Searched - Click - X - Y / <date> / 3 Yolcu" for ports named X and Y and
     * three passengers in total, with the date always formatted in Turkish.
     */
    fun buildTrackingLabel(action: String): String {
        val searchPart = String.format(
            "%1\$s - %2\$s / %3\$s / %4\$s Yolcu",
            model.departurePort.portName,
            model.returnPort.portName,
            DateFormatter.formatLocalized(
                model.departureDate,
                DateFormatType.LAST_SEARCHED_FLIGHT,
                LocaleProvider.TURKISH
            ),
            model.passengerCounts.getTotalCount()
        )
        return String.format("Last Searched - %1\$s - %2\$s", action, searchPart)
    }
}
