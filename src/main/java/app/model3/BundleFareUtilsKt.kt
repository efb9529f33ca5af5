/*
 * Extension helpers read a PgsFlight and the chain of flights reached through connectedFlight:
 * they pick SSR entries by type and status, turn bundle keys into labels, and total fares. Fare
 * totals recurse down the chain, adding each flight's totalFare and, for getCombinedFare, the
 * selected bundle fare scaled by the paying passenger count.
 */
package app.model3

import api.dto.TranslatableString
import app.util4.isNotNullOrEmpty
import app.util4.orFalse
import app.util4.orZeroDecimal
import java.math.BigDecimal
import java.util.Collections

internal fun getBundleLabel(bundleName: TranslatableString?): String {
    return mapBundleLabel(bundleName)
}

/**
 * Only the first group whose ssrType matches is searched; a null flight, SSR info, group or list
 * yields null.
 */
fun PgsFlight?.findSsr(ssrType: SsrType2, predicate: (PgsSsr) -> Boolean): PgsSsr? {
    return this?.ssrInfo?.ssrGroupList?.find { it.ssrType == ssrType }?.ssrList?.find(predicate)
}

/**
 * Same single-group lookup as findSsr, but returns every match, and an empty list wherever findSsr
 * would give null.
 */
internal fun PgsFlight?.filterSsrs(ssrType: SsrType2, predicate: (PgsSsr) -> Boolean = { true }): List<PgsSsr> {
    return this?.ssrInfo?.ssrGroupList?.find { it.ssrType == ssrType }?.ssrList?.filter(predicate).orEmpty()
}


/**
 * Uses the arrival port code, or an empty string, when the port name fails isNotNullOrEmpty;
 * otherwise uses the name.
 */
fun PgsFlight.getDisplayName() = if (!this.arrivalLocation?.portName.isNotNullOrEmpty()) this.arrivalLocation?.portCode ?: "" else this.arrivalLocation?.portName ?: ""

fun PgsFlight?.getFareForBundle(selectedBundle: PgsBundle?, passengerCount: PassengerCount): FareAmount {
    // The receiver is never read; a null bundle or bundleFare gives a fresh FareAmount().
    return selectedBundle?.bundleFare?.multiply2(passengerCount.getPayingCount()) ?: FareAmount()
}

private fun mapBundleLabel(bundleName: TranslatableString?): String {
    // A null name or an unknown key falls back to "SUPER_ECO", and the EXTRA key maps to
    // "BUSINESS_FLEX".
    return when (bundleName?.key) {
        "flightdetails.bundleLabel.ADVANTAGE" -> "ADVANTAGE"
        "flightdetails.bundleLabel.ECO" -> "ECO"
        "flightdetails.bundleLabel.SUPER_ECO" -> "SUPER_ECO"
        "flightdetails.bundleLabel.EXTRA" -> "BUSINESS_FLEX"
        else -> "SUPER_ECO"
    }
}

fun PgsFlight?.flattenJourneys(): ArrayList<Fare> {
    val totalFares = this?.fare?.totalFareDetailList ?: arrayListOf()

    // With a connected flight, this flight's fare details are merged with the connected chain's
    // flattened list; when this flight's list is empty the connected flight is not visited and an
    // empty list is returned.
    if (this != null && this.hasConnectedFlight && this.connectedFlight != null && totalFares.isNotEmpty()) {
        val mergedFares = FareMerger.mergeSubDetails(totalFares, this.connectedFlight.flattenJourneys())
        return mergedFares
    }

    // Copied into a new ArrayList, so callers get a list separate from the model's own.
    return ArrayList(totalFares)
}

fun PgsFlight?.filterSsrsByStatus(ssrType: SsrType2, pnrSsrStatus: String): List<PgsSsr> {
    val ssrList = this?.ssrInfo?.ssrGroupList?.find { it.ssrType == ssrType }?.ssrList

    return when (ssrType) {
        // Baggage ignores pnrSsrStatus and keeps only "XBAG" entries whose ssrPaymentStatus is
        // "KK".
        SsrType2.BAGGAGE -> {
            ssrList?.filter { it.ssrCode == "XBAG" && it.ssrPaymentStatus == "KK" }.orEmpty()
        }
        else -> {
            // For other types, "OP" accepts payment status "KK" or "FR", "TK" accepts only "KK",
            // and any other PNR status yields an empty list.
            when (pnrSsrStatus) {
                "OP" -> {
                    ssrList?.filter { it.ssrPaymentStatus == "KK" || it.ssrPaymentStatus == "FR"  }.orEmpty()
                }
                "TK" -> {
                    ssrList?.filter { it.ssrPaymentStatus == "KK" }.orEmpty()
                }
                else -> Collections.emptyList()
            }
        }
    }
}

fun PgsFlight.getPassengerLabel(): String {
    // The else branch runs only when departureLocation and portName were both non-null and
    // non-empty at the check, which the !! calls rely on.
    return if (this.departureLocation?.portName.isNullOrEmpty()) this.departureLocation?.portCode ?: ""
    else this.departureLocation!!.portName!!
}

fun PgsFlight?.getCombinedFare(selectedBundle: PgsBundle?, passengerCount: PassengerCount): FareAmount = add2(this.getFare(),  this.getFareForBundle(selectedBundle, passengerCount))

fun PgsFlight.getRootDisplayName(): String {
    var flightChain = this
    // Stops at the last flight of the chain; a flight with hasConnectedFlight true but a null
    // connectedFlight makes the !! throw.
    while (flightChain.hasConnectedFlight) {
        flightChain = flightChain.connectedFlight!!
    }

    return flightChain.getDisplayName()
}

fun PgsFlight.sumFares(): BigDecimal  {
    var sum = BigDecimal.valueOf(0L)
    // Null amounts go through orZeroDecimal; for example, segments of 100.50 and 20 sum to 120.50,
    // and no segments give 0.
    segments.forEach {
        val amount = it.fare?.totalFare?.amount
        sum = sum.add(amount.orZeroDecimal())
    }
    return sum
}

fun PgsFlight?.countDepth(): Int {
    if (this == null) {
        return 0
    }

    // Follows connectedFlight without checking hasConnectedFlight; a chain A to B to C counts 3.
    return 1 + connectedFlight.countDepth()
}

fun PgsFlight?.getFare(): FareAmount {
    val fare = this?.fare?.totalFare ?: FareAmount()
    // Connected fares are added only when the flag is set and the link is non-null, recursing to
    // the end of the chain.
    if (this != null && this.hasConnectedFlight && this.connectedFlight != null) {
        return add2(fare, this.connectedFlight.getFare())
    }

    return fare
}

/**
 * Walks the connected flights while they are domestic.
 *
 * @return true if the walk reaches a flight that is missing or not domestic
 */
fun PgsFlight?.isUnflaggedChain(): Boolean {
    var current = this
    while (true) {
        // A null domestic counts as not domestic; a domestic A linked to B with domestic false
        // returns true at B, while a chain ending on a domestic flight returns false.
        val allOk = current?.domestic != true
        if (current == null
            || !current.hasConnectedFlight
            || current.connectedFlight == null
            || allOk) {
            return allOk
        }
        current = current.connectedFlight
    }
}

fun PgsFlight.isCheckinCompleted(): Boolean = this.ssrInfo?.isMealRequired.orFalse()
