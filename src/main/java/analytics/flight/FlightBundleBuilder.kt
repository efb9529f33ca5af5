/*
 * Builds the analytics payload for a flight purchase. buildEcommerceItem computes the order-level
 * currency, value and list location, then calls buildBundles for one item bundle per flight leg.
 * Each leg goes through buildFlightBundle, which starts from the shared CommonBundleParams mapping
 * and then overwrites, removes or renames keys. Several values come from the CounterState and
 * CurrentPaymentHolder singletons rather than the arguments, so the output also depends on their
 * state at call time.
 */
package analytics.flight

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics3.BooleanText
import app.model3.PgsFlight as Flight
import app.model3.sumFares
import app.state.CounterState
import app.state.CurrentPaymentHolder
import app.util4.BundleUtils
import app.util4.orDefault
import app.util4.orZeroDecimal

object FlightBundleBuilder {
    fun buildBundles(
        pnrNo: String?,
        operationType: String,
        currencyCode: String,
        departureFlight: Flight?,
        returnFlight: Flight?
    ): Array<Bundle> {
        // A round trip is inferred only from the presence of a return flight. The return-leg calls
        // below pass true directly because they run only when a return flight exists.
        val isRoundTrip = returnFlight != null
        val bundle1 = departureFlight?.let { flight ->
            buildFlightBundle(
                flight,
                currencyCode,
                operationType,
                pnrNo,
                isDepartureFlight = true,
                isConnectedFlight = false,
                isRoundTrip
            )
        }
        val bundle2 = departureFlight?.connectedFlight?.let { flight ->
            buildFlightBundle(
                flight,
                currencyCode,
                operationType,
                pnrNo,
                isDepartureFlight = true,
                isConnectedFlight = true,
                isRoundTrip
            )
        }
        val bundle3 = returnFlight?.let { flight ->
            buildFlightBundle(
                flight,
                currencyCode,
                operationType,
                pnrNo,
                isDepartureFlight = false,
                isConnectedFlight = false,
                isRoundTrip = true
            )
        }
        val bundle4 = returnFlight?.connectedFlight?.let { flight ->
            buildFlightBundle(
                flight,
                currencyCode,
                operationType,
                pnrNo,
                isDepartureFlight = false,
                isConnectedFlight = true,
                isRoundTrip = true
            )
        }
        // Bundles are ordered as departure, its connection, return, then its connection. Absent
        // legs are dropped, giving zero to four bundles; for example, a direct round trip yields
        // two.
        return listOfNotNull(bundle1, bundle2, bundle3, bundle4).toTypedArray()
    }

    fun buildEcommerceItem(
        pnrNo: String?, isFreezeFlow: Boolean, departureFlight: Flight?, returnFlight: Flight?
    ): Bundle {
        // The return fare is added onto the departure sum. When departureFlight or its sum is
        // null, the chain is null before orZeroDecimal and the return fare is not counted.
        val totalPrice = departureFlight?.sumFares()
            ?.add(returnFlight?.sumFares().orZeroDecimal()).orZeroDecimal().toString()
        val currency = departureFlight?.fare?.totalFare?.currencyCode.orEmpty()
        val itemListLocation = "Home Page - Booking/${buildRouteName(departureFlight)}"
        // In the freeze flow, null is passed to orDefault with SellOptionExtension as the default;
        // otherwise the value is SellPnr.
        val operationType =
            (if (isFreezeFlow) null else "SellPnr").orDefault("SellOptionExtension")
        val bundles = buildBundles(pnrNo, operationType, currency, departureFlight, returnFlight)

        return bundleOf(
            "currency" to currency,
            "value" to totalPrice,
            "item_list_location" to itemListLocation,
            "items" to bundles
        )
    }

    /**
     * Builds the departure city, a dash, then the connected flight's arrival city, with the
     * flight's own arrival city as the default. For a leg with a connection, the city after the
     * dash is therefore the connection's arrival.
     */
    private fun buildRouteName(flight: Flight?): String = buildString {
        append(flight?.departureLocation?.cityName.orEmpty())
        append("-")
        append(flight?.connectedFlight?.arrivalLocation?.cityName
            .orDefault(flight?.arrivalLocation?.cityName.orEmpty()))
    }

    /**
     * Nulls are skipped before joining: ("A", null) gives "A", ("A", "B") gives "A_B", and
     * all-null input gives null rather than an empty string.
     */
    private fun joinWithUnderscore(vararg strings: String?): String? {
        val nonNullStrings = strings.filterNotNull()
        return if (nonNullStrings.isEmpty()) null else nonNullStrings.joinToString(separator = "_")
    }

    /**
     * The Bundle from buildItemBundle is mutated in place, so each put below replaces what the
     * shared mapping set under the same key, such as item_category5, price, currency and
     * is_flexed.
     */
    fun buildFlightBundle(
        flight: Flight,
        currencyCode: String,
        operationType: String,
        pnrNo: String?,
        isDepartureFlight: Boolean,  // WARNING "Gidiş" ve "Dönüş" ayrımı bunu baz alarak yapıyor
        isConnectedFlight: Boolean,
        isRoundTrip: Boolean
    ): Bundle = CommonBundleParams.createFromPnrNumber(
        pnrNumber = pnrNo,
        flight = flight,
        currency = currencyCode,
        operationType = operationType,
        isDepartureFlight = isDepartureFlight,
        isConnectedFlight = isConnectedFlight,
        isRoundTrip = isRoundTrip
    ).buildItemBundle(flight).apply {
        putString("item_name", joinWithUnderscore(
            flight.departureLocation?.portName, flight.arrivalLocation?.portName
        ))
        putString("cd_item_list_location", "Home Page - Booking/${buildRouteName(flight)}")
        putString("item_list_id", buildRouteName(flight))
        putString("item_list_name", "Home Page - Booking")
        putString("item_category", "Uçak Bileti")
        putString("item_category5", flight.bundleType.orEmpty())
        BundleUtils.putOptionalString(this, "bolbol_point_used", flight.fare?.totalFare?.ffAmount?.toString())
        putString("is_upgraded", BooleanText.toText(CounterState.instance.firstFlag))
        BundleUtils.putOptionalString(this, "price", flight.fare?.totalFare?.amount?.toString())
        putString("quantity", CurrentPaymentHolder.instance.current.getTotalCount().toString())
        putString("currency", currencyCode)
        putString("is_flexed", BooleanText.toText(CounterState.instance.secondFlag))
        // Departure legs read index and flight count from the first and second counters, return
        // legs from the third and fourth. Direct and connected legs of the same direction
        // therefore get the same values.
        BundleUtils.putOptionalString(
            this, "index",
            if (isDepartureFlight) CounterState.instance.firstCounter.toString() else CounterState.instance.thirdCounter.toString()
        )
        putString(
            "flight_count",
            if (isDepartureFlight) CounterState.instance.secondCounter.toString() else CounterState.instance.fourthCounter.toString()
        )
        // prod_unifier is dropped from per-flight bundles, and prod_id is read before it is
        // removed so its value can be stored again under item_id.
        remove("prod_unifier")
        // prod_id is sent as item_id
        val prodId = getString("prod_id")
        remove("prod_id")
        BundleUtils.putOptionalString(this, "item_id", prodId)
    }
}
