/*
 * Supplies the extension functions that derive CommonBundleParams fields from a Flight, PnrInfo or
 * PassengerCount. It also holds buildItemBundle, which maps a CommonBundleParams plus its Flight
 * into an analytics Bundle. The public functions only delegate to private ones further down, which
 * define the actual formats.
 */
package analytics.flight

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics3.BooleanText
import app.analytics3.formatEcoLabel
import app.model3.PassengerCount
import app.model3.PgsFlight as Flight
import app.model3.PgsPnrInfo as PnrInfo
import app.model3.SsrType2
import app.util4.BundleUtils
import app.util4.DateFormatter
import app.util4.orDefault
import app.util4.orFalse

fun Flight.flightRouteCode() = this.buildRouteSegment()

fun PnrInfo?.summarizePassengers() = this.summarizePnrPassengers()

fun PassengerCount.passengerCountsText() = this.formatPassengerCounts()

fun Flight.segmentKey() = this.buildSegmentLabel()

fun Flight.tripDirectionLabel(isDepartureFlight: Boolean, isConnectedFlight: Boolean) =
    this.buildDirectionLabel(isDepartureFlight, isConnectedFlight)

fun Flight.flightPnrKey(pnrNo: String) = this.buildPnrDateKey(pnrNo)

fun Flight.hasBaggageFlex() = this.checkBaggageFlex()

/**
 * Uses the connected flight's departure port code, with "-" as the default when the flight has no
 * connection.
 */
private fun Flight.buildRouteSegment() = this.connectedFlight?.departureLocation?.portCode.orDefault("-")

/**
 * price starts at 0.0 and item_category5 at the eco label; buildFlightBundle overwrites both keys.
 */
fun CommonBundleParams.buildItemBundle(
    flight: Flight,
): Bundle = bundleOf(
    "affiliation" to "Skyway Android",
    "currency" to this.currency,
    "item_brand" to "Skyway",
    "item_category2" to this.flightRegion,
    "item_category3" to this.tripType,
    "item_category4" to this.flightTypeText,
    "item_category5" to flight.formatEcoLabel(),
    "item_variant" to this.itemVariant,
    "price" to 0.toDouble(),
    "prod_id" to this.prodId,
    "dep_city" to this.depCity,
    "arr_city" to this.arrCity,
    "dep_date" to this.depDate,
    "is_connected" to BooleanText.toText(this.isConnectedFlight),
    "is_flexed" to BooleanText.toText(this.isFlexed),
    "ticket_operation_type" to this.operationType,
    "flight_number" to flight.fullFlightNumber,
    "connected_port" to this.connectedPort,
    "prod_unifier" to this.prodUnifier
).apply {
    BundleUtils.putOptionalString(this, "pnr_number", this@buildItemBundle.pnrNumber)
}

private fun PnrInfo?.summarizePnrPassengers() = PassengerCount(this).formatPassengerCounts()

/**
 * For 2 adults, 1 child and no infants this yields Adult:2_Children:1_Infant:0.
 */
private fun PassengerCount.formatPassengerCounts(): String =
    "Adult:$adultCount".plus("_Children:$childCount".plus("_Infant:$infantCount"))

private fun Flight.buildSegmentLabel(): String =
    this.departureLocation?.portCode.plus("_")
        .plus(this.arrivalLocation?.portCode)

/**
 * Branch order matters. The connected flag is tested first so a connection leg gets the 2 suffix,
 * then a flight that has a connection gets 1, and a direct flight gets no suffix.
 */
private fun Flight.buildDirectionLabel(isDepartureFlight: Boolean, isConnectedFlight: Boolean) = when {
    isConnectedFlight && isDepartureFlight -> "Gidiş2"
    isConnectedFlight -> "Dönüş2"
    this.connectedFlight != null && isDepartureFlight -> "Gidiş1"
    this.connectedFlight != null -> "Dönüş1"
    isDepartureFlight -> "Gidiş"
    else -> "Dönüş"
}

/**
 * The key is the PNR, a dash and the flight's formatted departure date; both factories pass an
 * empty PNR when they have none.
 */
private fun Flight.buildPnrDateKey(pnrNo: String) =
    "$pnrNo-${this.departureDateTime?.let(DateFormatter::formatDate)}"

/**
 * Returns true only when a baggage SSR group holds an SSR with code FLEX and payment status KK. A
 * null ssrInfo or group list makes the chain null before orFalse.
 */
private fun Flight.checkBaggageFlex() = this.ssrInfo?.ssrGroupList?.any { ssrGroup ->
    ssrGroup.ssrType == SsrType2.BAGGAGE && ssrGroup.ssrList.any { ssr ->
        ssr.ssrPaymentStatus == "KK" && ssr.ssrCode == "FLEX"
    }
}.orFalse()
