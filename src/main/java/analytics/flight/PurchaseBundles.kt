/*
 * Builds Android Bundles describing a flight reservation for analytics: a purchase bundle with the
 * amount paid, the payment method and any points used, and a total bundle with the reservation's
 * total fare. Both call buildItems, which walks the departure flight and then the return flight,
 * each followed by its connected flight. For each of these flights it takes per-flight parameters
 * from CommonBundleParams.createFromPnrInfo and appends ancillary items (the SsrBundles helpers
 * plus insurance) and then one ticket item. Items land in the list in the order of these calls.
 */
package analytics.flight

import android.os.Bundle
import androidx.core.os.bundleOf
import app.model3.FareAmount
import app.model3.PgsFlight as Flight
import app.model3.PassengerCount
import app.model3.PgsReservationDetails as ReservationDetails
import app.util4.PriceUtils
import app.util4.normalizeCurrency
import app.util4.orFalse
import java.math.BigDecimal

internal object PurchaseBundles {

    /**
     * Currency comes from the reservation's total fare, not from amountToBePaid; a missing code
     * becomes an empty string before normalizeCurrency. The value is the paid amount as text,
     * formatted with no currency label.
     */
    fun buildPurchaseBundle(
        response: ReservationDetails,
        operationType: String,
        paymentMethod: String,
        amountToBePaid: FareAmount
    ): Bundle {
        val bundle = bundleOf(
            "currency" to response.totalFare?.currencyCode.orEmpty().normalizeCurrency(),
            "value" to amountToBePaid.formatAmount(onlyAmount = true, currencyLabel = false),
            "payment_method" to paymentMethod,
        )
        // The BigDecimal ">" uses compareTo, so 0.00 counts as zero and leaves the key out. A
        // positive amount is stored as text, e.g. 150.50 becomes "150.50".
        if (amountToBePaid.ffAmount > BigDecimal.ZERO) {
            bundle.putString("bol_point_used", amountToBePaid.ffAmount.toString())
        }
        bundle.putParcelableArrayList("items", buildItems(response, operationType))
        return bundle
    }

    /**
     * Unlike the purchase bundle, value here is a Double taken from the total fare amount; a
     * missing fare or amount is passed to doubleOrZero as null.
     */
    fun buildTotalBundle(
        response: ReservationDetails,
        operationType: String
    ): Bundle {
        val bundle = bundleOf(
            "currency" to response.totalFare?.currencyCode.orEmpty().normalizeCurrency(),
            "value" to PriceUtils.doubleOrZero(response.totalFare?.amount?.toDouble())
        )
        bundle.putParcelableArrayList("items", buildItems(response, operationType))
        return bundle
    }

    private fun buildItems(
        response: ReservationDetails,
        operationType: String
    ): ArrayList<Bundle> {
        val items = arrayListOf<Bundle>()
        // Departure items always come before return items in the list.
        addFlightItems(items, response, operationType, response.departureFlight, true)
        addFlightItems(items, response, operationType, response.returnFlight, false)
        return items
    }

    private fun addFlightItems(
        items: ArrayList<Bundle>,
        response: ReservationDetails,
        operationType: String,
        flight: Flight?,
        isDeparture: Boolean,
    ) {
        // A one-way reservation has no return flight, so this call adds nothing.
        if (flight == null) return
        items.addAll(
            collectFlightItems(
                flight = flight,
                response = response,
                operationType = operationType,
                isDepartureFlight = isDeparture,
                isConnectedFlight = false
            )
        )
        // Connected-flight items follow the main leg and reuse its departure flag. Only one level
        // of connectedFlight is read here.
        flight.connectedFlight?.let { connectedFlight ->
            items.addAll(
                collectFlightItems(
                    flight = connectedFlight,
                    response = response,
                    operationType = operationType,
                    isDepartureFlight = isDeparture,
                    isConnectedFlight = true
                )
            )
        }
    }

    private fun collectFlightItems(
        flight: Flight,
        response: ReservationDetails,
        operationType: String,
        isDepartureFlight: Boolean,
        isConnectedFlight: Boolean,
    ): List<Bundle> {
        val fullPrice = CommonBundleParams.createFromPnrInfo(
            flight = flight,
            currency = response.totalFare?.currencyCode.orEmpty().normalizeCurrency(),
            pnrInfo = response.pnrInfo,
            operationType = operationType,
            isDepartureFlight = isDepartureFlight,
            isConnectedFlight = isConnectedFlight,
            isRoundTrip = response.returnFlight != null
        )
        val bundles = arrayListOf<Bundle>()
        bundles.addBaggageItems(flight, fullPrice)
        bundles.addSeatItems(flight, fullPrice)
        bundles.addMealItems(flight, fullPrice)
        bundles.addEquipmentItems(flight, fullPrice)

        // A null fare detail list gives false through orFalse, so no insurance item is added. When
        // the fee is present, an insurance item is added for every leg, including connected ones.
        if (response.totalFareDetailList?.any { it.code == "INSURANCE_FEE" }.orFalse()) {
            bundles.addInsuranceItem(flight, fullPrice, PassengerCount(response.pnrInfo).getTotalCount())
        }

        bundles.addIfeItems(flight, fullPrice)
        bundles.addFlexItems(flight, fullPrice)

        bundles.addTicketItem(
            flight = flight,
            commonParams = fullPrice,
            flightTicketQuantity = response.passengerList.size
        )

        return bundles
    }

    // Item id and name join the departure and arrival port code / name with '_'.
    private fun MutableList<Bundle>.addTicketItem(
        flight: Flight,
        commonParams: CommonBundleParams,
        flightTicketQuantity: Int
    ) {
        // A missing location leaves its side empty, e.g. "_ADB" when the departure port is
        // unknown.
        val itemId = "${flight.departureLocation?.portCode.orEmpty()}_${flight.arrivalLocation?.portCode.orEmpty()}"
        val itemName = "${flight.departureLocation?.portName.orEmpty()}_${flight.arrivalLocation?.portName.orEmpty()}"
        val bundle = commonParams.buildItemBundle(flight)
        bundle.putString("item_id", itemId)
        bundle.putString("item_name", itemName)
        bundle.putString("item_category", "Uçak Bileti")
        bundle.putInt("quantity", flightTicketQuantity)
        // Removing a key the bundle lacks does nothing, so the ticket item never carries prod_id.
        bundle.remove("prod_id")
        add(bundle)
    }

    private fun MutableList<Bundle>.addInsuranceItem(
        flight: Flight,
        commonParams: CommonBundleParams,
        insuranceQuantity: Int
    ) {
        val bundle = commonParams.buildItemBundle(flight)
        // Id and name are fixed, so each leg's insurance item looks the same apart from the shared
        // per-flight parameters.
        bundle.putString("item_id", "INS")
        bundle.putString("item_name", "insurance")
        bundle.putString("item_category", "Sigorta")
        bundle.putInt("quantity", insuranceQuantity)
        add(bundle)
    }
}
