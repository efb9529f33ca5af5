/*
 * Two event types share one sealed parent, so a when over SsrAnalyticsEvent can cover both cases
 * exhaustively, and both carry the same flight, fare, booking and SSR item data.
 */
package app.analytics9

import app.ancillary.AncillaryItem
import app.model3.FareAmount
import app.model3.PgsFlight
import app.model3.PgsPnrInfo
import com.lorberix.mea.pegasus.api.model.PaymentOperationType

sealed class SsrAnalyticsEvent : ItemEvent {

    /**
     * Flights, fare and booking info may be null, while the operation type and item list are
     * always required.
     */
    data class ViewSsrItemEvent(
        val departureFlight: PgsFlight?,
        val returnFlight: PgsFlight?,
        val totalFare: FareAmount?,
        val pnrInfo: PgsPnrInfo?,
        val operationType: PaymentOperationType,
        val ssrAnalyticsData: List<AncillaryItem>
    ) : SsrAnalyticsEvent()

    /**
     * It has the same fields as the view event, so only the type tells the two apart.
     */
    data class SsrItemAddToCartEvent(
        val departureFlight: PgsFlight?,
        val returnFlight: PgsFlight?,
        val totalFare: FareAmount?,
        val pnrInfo: PgsPnrInfo?,
        val operationType: PaymentOperationType,
        val ssrAnalyticsData: List<AncillaryItem>
    ) : SsrAnalyticsEvent()
}
