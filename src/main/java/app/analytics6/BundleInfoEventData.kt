/*
 * Flattens the departure leg and optional return leg bundle details into a string-keyed map for an
 * analytics event. Choice and service keys join a direction prefix with a field name, while flight
 * number and connected keys join a field name with a direction postfix. Booleans become their
 * toString text and null strings become empty.
 */
package app.analytics6

import app.util4.orZero

data class BundleInfoEventData(
    val departureBundleInfo: FlightBundleInfo,
    val returnBundleInfo: FlightBundleInfo?,
) {
    fun toEventMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map[AnalyticsKey.BUNDLE_PREFIX_DEPARTURE.value + AnalyticsKey.BUNDLE_CHOICE.value] = departureBundleInfo.bundleChoice.orEmpty()
        map[AnalyticsKey.BUNDLE_PREFIX_DEPARTURE.value + AnalyticsKey.BUNDLE_CATERING_SSR.value] = departureBundleInfo.bundleCatering.toString()
        map[AnalyticsKey.BUNDLE_PREFIX_DEPARTURE.value + AnalyticsKey.BUNDLE_SEAT_SSR.value] = departureBundleInfo.bundleSeat.toString()
        map[AnalyticsKey.BUNDLE_PREFIX_DEPARTURE.value + AnalyticsKey.BUNDLE_IFE_SSR.value] = departureBundleInfo.bundleIfe.toString()
        map[AnalyticsKey.BUNDLE_PREFIX_DEPARTURE.value + AnalyticsKey.BUNDLE_BAGGAGE_SSR.value] = departureBundleInfo.bundleBaggage.toString()
        map[AnalyticsKey.BUNDLE_FLIGHT_NUMBER.value + AnalyticsKey.BUNDLE_POSTFIX_DEPARTURE.value] = departureBundleInfo.flightNumber.orEmpty()
        map[AnalyticsKey.BUNDLE_CONNECTED.value + AnalyticsKey.BUNDLE_POSTFIX_DEPARTURE.value] = departureBundleInfo.connected.toString()
        // Return choice, service and flight number keys are added only when a return leg exists;
        // the return connected key is handled separately below.
        returnBundleInfo?.let {
            map[AnalyticsKey.BUNDLE_PREFIX_RETURN.value + AnalyticsKey.BUNDLE_CHOICE.value] = returnBundleInfo.bundleChoice.orEmpty()
            map[AnalyticsKey.BUNDLE_PREFIX_RETURN.value + AnalyticsKey.BUNDLE_CATERING_SSR.value] = returnBundleInfo.bundleCatering.toString()
            map[AnalyticsKey.BUNDLE_PREFIX_RETURN.value + AnalyticsKey.BUNDLE_SEAT_SSR.value] = returnBundleInfo.bundleSeat.toString()
            map[AnalyticsKey.BUNDLE_PREFIX_RETURN.value + AnalyticsKey.BUNDLE_IFE_SSR.value] = returnBundleInfo.bundleIfe.toString()
            map[AnalyticsKey.BUNDLE_PREFIX_RETURN.value + AnalyticsKey.BUNDLE_BAGGAGE_SSR.value] = returnBundleInfo.bundleBaggage.toString()
            map[AnalyticsKey.BUNDLE_FLIGHT_NUMBER.value + AnalyticsKey.BUNDLE_POSTFIX_RETURN.value] = returnBundleInfo.flightNumber.orEmpty()
        }
        // Written even on a one-way trip: a null return leg yields a null connected value, so the
        // key always appears, holding whatever orZero gives for it as text.
        map[AnalyticsKey.BUNDLE_CONNECTED.value + AnalyticsKey.BUNDLE_POSTFIX_RETURN.value] = returnBundleInfo?.connected.orZero().toString()
        return map
    }
}
