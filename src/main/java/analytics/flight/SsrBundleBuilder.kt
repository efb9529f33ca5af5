package analytics.flight

import app.ancillary.AncillaryItem
import android.os.Bundle
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import app.util4.orZeroDecimal
import app.util4.putNullableString
import app.model3.FareAmount
import app.model3.PgsFlight
import app.model3.PgsPnrInfo

/**
 * Builds analytics bundles for SSR (Special Service Request) items.
 *
 * The parent bundle holds `currency` and `value`, and an `items` array
 * with one bundle per SSR item whose segment belongs to the given flights.
 */
internal object SsrBundleBuilder {

    /**
     * Lookup result; both flags are passed to createFromPnrInfo so each item records which leg and
     * which segment it came from.
     */
    private data class SearchFlightResult(
        val flight: PgsFlight,
        val isConnectedFlight: Boolean,
        val isDepartureFlight: Boolean,
    )

    // The return flight is searched first; a connected segment is checked before its main flight.
    private fun findSegment(
        flights: Pair<PgsFlight?, PgsFlight?>,
        segmentId: String?,
    ): SearchFlightResult? {
        val (departureFlight, returnFlight) = flights
        if (returnFlight != null) {
            returnFlight.connectedFlight?.let { connected ->
                if (connected.segmentId == segmentId) return SearchFlightResult(connected, isConnectedFlight = true, isDepartureFlight = false)
            }
            if (segmentId == returnFlight.segmentId) return SearchFlightResult(returnFlight, isConnectedFlight = false, isDepartureFlight = false)
        }
        departureFlight?.let { flight ->
            flight.connectedFlight?.let { connected ->
                if (connected.segmentId == segmentId) return SearchFlightResult(connected, isConnectedFlight = true, isDepartureFlight = true)
            }
            if (segmentId == flight.segmentId) return SearchFlightResult(flight, isConnectedFlight = false, isDepartureFlight = true)
        }
        /**
         * Matching is plain equality, so a null segmentId matches any leg whose segmentId is also
         * null.
         */
        return null
    }

    /**
     * Build the full 2-level bundle: parent (currency + value) with items[] array.
     */
    fun buildItemsBundle(
        departureFlight: PgsFlight?,
        returnFlight: PgsFlight?,
        totalFare: FareAmount?,
        pnrInfo: PgsPnrInfo?,
        ssrAnalyticsDataList: List<AncillaryItem>,
        operationType: PaymentOperationType,
    ): Bundle {
        val parent = Bundle()
        parent.putNullableString("currency", totalFare?.currencyCode)
        // The value is stored as text; when totalFare is null, the amount goes through
        // orZeroDecimal before toString.
        parent.putNullableString("value", totalFare?.amount.orZeroDecimal().toString())

        // Items whose segment is in neither flight are dropped, so items can be shorter than the
        // input. An empty input still writes an empty "items" array.
        val items = ssrAnalyticsDataList.mapNotNull { ssrData ->
            buildItemBundle(ssrData, departureFlight, returnFlight, totalFare, pnrInfo, operationType)
        }
        parent.putParcelableArray("items", items.toTypedArray())
        return parent
    }

    /**
     * Build 1 item Bundle (one of the items[] array), or null when the item's segment is not found.
     */
    private fun buildItemBundle(
        ssrData: AncillaryItem,
        departureFlight: PgsFlight?,
        returnFlight: PgsFlight?,
        totalFare: FareAmount?,
        pnrInfo: PgsPnrInfo?,
        operationType: PaymentOperationType,
    ): Bundle? {
        val searchFlightResult = findSegment(departureFlight to returnFlight, ssrData.segmentId) ?: return null

        val baseBundle = CommonBundleParams.createFromPnrInfo(
            flight = searchFlightResult.flight,
            currency = totalFare?.currencyCode ?: "",
            pnrInfo = pnrInfo,
            operationType = operationType.value,
            isDepartureFlight = searchFlightResult.isDepartureFlight,
            isConnectedFlight = searchFlightResult.isConnectedFlight,
            isRoundTrip = returnFlight != null,
        )

        val bundle = baseBundle.buildItemBundle(flight = searchFlightResult.flight)
        bundle.putString("item_id", ssrData.itemId)
        bundle.putString("item_name", ssrData.itemName)
        bundle.putString("item_category", ssrData.category)
        bundle.putString("price", ssrData.price)
        // The key is nullable because quantity may be absent.
        bundle.putNullableString("quantity", ssrData.quantity?.toString())
        return bundle
    }
}
