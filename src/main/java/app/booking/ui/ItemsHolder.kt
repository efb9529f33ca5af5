/*
 * Declares a contract for anything exposing a list of SummaryMarker items.
 */
package app.booking.ui

import app.ssr.fare.SummaryMarker

interface ItemsHolder {
    val items: List<SummaryMarker>
}
