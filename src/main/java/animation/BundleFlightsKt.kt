package animation

import app.bundle2.PgsBundleOffer
import app.model3.FlightPnr
import app.model3.PgsBundle
import app.model3.PgsFlight

/**
 * The fare selections a chosen flight and bundle send: the flight itself, then its connected
 * flight with the bundle of the same type. The bundle fare key comes from the offer for that
 * segment whose bundle matches, when there is one.
 */
fun buildBundleFlights(
    flight: PgsFlight,
    bundle: PgsBundle,
    isDeparture: Boolean,
    availableOffers: List<PgsBundleOffer>
): List<FlightPnr> {
    val flights = arrayListOf(
        FlightPnr(flight, bundle, isDeparture, availableOffers.findBundleFareKey(flight.segmentId, bundle.bundleId))
    )
    val connectedFlight = flight.connectedFlight
    if (flight.hasConnectedFlight && connectedFlight != null) {
        // The connected leg carries the bundle of the same type as the chosen one.
        connectedFlight.fare?.bundleList?.find { it.bundleType == bundle.bundleType }?.let { connectedBundle ->
            flights.add(
                FlightPnr(
                    connectedFlight,
                    connectedBundle,
                    isDeparture,
                    availableOffers.findBundleFareKey(connectedFlight.segmentId, connectedBundle.bundleId)
                )
            )
        }
    }
    return flights
}

@JvmName("buildBundleFlightsOf")
fun PgsFlight.buildBundleFlights(
    bundle: PgsBundle,
    isDeparture: Boolean,
    availableOffers: List<PgsBundleOffer>
): List<FlightPnr> = buildBundleFlights(this, bundle, isDeparture, availableOffers)

// An offer for a connected segment may stand nested in the offer of its first leg.
private fun List<PgsBundleOffer>.findBundleFareKey(segmentId: String, bundleId: String): String? =
    flatMap { listOfNotNull(it, it.connectedFlightBundleOffer) }
        .find { it.segmentId == segmentId }
        ?.bundleInfoList?.find { it.bundleId == bundleId }
        ?.bundleFareKey
