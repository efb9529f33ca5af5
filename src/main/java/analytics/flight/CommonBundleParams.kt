/*
 * Packs the per-flight values shared by analytics item bundles into one immutable record. The two
 * factories differ only in where the passenger summary and the PNR number come from.
 * createFromPnrInfo reads both from a PnrInfo. createFromPnrNumber takes a bare PNR string and
 * reads passenger counts from the CurrentPaymentHolder singleton, so its result depends on that
 * payment state at call time. All other fields come from the Flight and the flags through the
 * extension functions in this package, and buildItemBundle later turns the record into a Bundle.
 */
package analytics.flight

import app.model3.PgsFlight as Flight
import app.model3.PgsPnrInfo as PnrInfo
import app.model3.isUnflaggedChain
import app.state.CurrentPaymentHolder
import app.util4.DateFormatter

data class CommonBundleParams(
    val currency: String,
    val flightRegion: String,
    val tripType: String,
    val flightTypeText: String,
    val itemVariant: String,
    val prodId: String,
    val depCity: String,
    val arrCity: String,
    val depDate: String,
    val isConnectedFlight: Boolean,
    val isFlexed: Boolean,
    val operationType: String,
    val connectedPort: String,
    val prodUnifier: String,
    val pnrNumber: String?,
) {
    companion object Factory {
        /**
         * pnrInfo may be null; it is still passed to summarizePassengers, and in that case
         * prodUnifier is keyed with an empty PNR while pnrNumber stays null. depDate is taken from
         * the flight that getLastConnectedFlight() returns, not from flight itself, and is empty
         * when that flight has no departure time.
         */
        fun createFromPnrInfo(
            flight: Flight,
            currency: String,
            pnrInfo: PnrInfo?,
            operationType: String,
            isDepartureFlight: Boolean,
            isConnectedFlight: Boolean,
            isRoundTrip: Boolean,
        ): CommonBundleParams = CommonBundleParams(
            currency = currency,
            flightRegion = if (flight.isUnflaggedChain()) "Yurtdışı Uçuş" else "Yurtiçi Uçuş",
            tripType = if (isRoundTrip) "Gidiş-Dönüş" else "Tek Yön",
            flightTypeText = flight.tripDirectionLabel(isDepartureFlight, isConnectedFlight),
            itemVariant = pnrInfo.summarizePassengers(),
            prodId = flight.segmentKey(),
            depCity = flight.departureLocation?.cityName.orEmpty(),
            arrCity = flight.arrivalLocation?.cityName.orEmpty(),
            depDate = flight.getLastConnectedFlight().departureDateTime?.let(DateFormatter::formatDateTime).orEmpty(),
            isConnectedFlight = isConnectedFlight,
            isFlexed = flight.hasBaggageFlex(),
            operationType = operationType,
            connectedPort = flight.flightRouteCode(),
            prodUnifier = flight.flightPnrKey(pnrNo = pnrInfo?.pnrNo.orEmpty()),
            pnrNumber = pnrInfo?.pnrNo
        )

        /**
         * This factory does the same mapping as createFromPnrInfo, except that itemVariant
         * reflects the in-progress payment's passenger counts instead of a PNR's passengers, and
         * the PNR key uses pnrNumber or an empty string.
         */
        fun createFromPnrNumber(
            pnrNumber: String?,
            flight: Flight,
            currency: String,
            operationType: String,
            isDepartureFlight: Boolean,
            isConnectedFlight: Boolean,
            isRoundTrip: Boolean,
        ): CommonBundleParams = CommonBundleParams(
            currency = currency,
            flightRegion = if (flight.isUnflaggedChain()) "Yurtdışı Uçuş" else "Yurtiçi Uçuş",
            tripType = if (isRoundTrip) "Gidiş-Dönüş" else "Tek Yön",
            flightTypeText = flight.tripDirectionLabel(isDepartureFlight, isConnectedFlight),
            itemVariant = CurrentPaymentHolder.instance.current.passengerCountsText(),
            prodId = flight.segmentKey(),
            depCity = flight.departureLocation?.cityName.orEmpty(),
            arrCity = flight.arrivalLocation?.cityName.orEmpty(),
            depDate = flight.getLastConnectedFlight().departureDateTime?.let(DateFormatter::formatDateTime).orEmpty(),
            isConnectedFlight = isConnectedFlight,
            isFlexed = flight.hasBaggageFlex(),
            operationType = operationType,
            connectedPort = flight.flightRouteCode(),
            prodUnifier = flight.flightPnrKey(pnrNo = pnrNumber.orEmpty()),
            pnrNumber = pnrNumber
        )
    }
}
