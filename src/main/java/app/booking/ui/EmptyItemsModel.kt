/*
 * Rebuilds the summary items through the fare list builder on each read.
 */
package app.booking.ui

import app.ssr.fare.SsrFareListBuilder
import app.ssr.fare.SummaryMarker

public class EmptyItemsModel : ItemsHolder {
    public override val items: List<SummaryMarker>
        get() = SsrFareListBuilder.buildSummaryItems()
}
