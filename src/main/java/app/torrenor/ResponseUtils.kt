package app.torrenor

import api.dto.AvailableFlight
import api.dto.MembershipFlight
import api.dto.MembershipPnrInfo
import api.dto.TravelActionsResponse
import app.util4.BooleanUtils

/**
 * Returns the first non-null available flight of the response,
 * or null when the response has no flight available.
 */
fun selectSegment(response: TravelActionsResponse): AvailableFlight? = when {
    // A false flightAvailable wins even when a flight object is set. Otherwise the barcode flight
    // is preferred, then check-in, then upcoming.
    !response.flightAvailable                -> null
    response.barcodeAvailableFlight != null  -> response.barcodeAvailableFlight
    response.checkinAvailableFlight != null  -> response.checkinAvailableFlight
    response.upcomingAvailableFlight != null -> response.upcomingAvailableFlight
    else                                     -> null
}

/** Returns the member flight whose segment id matches the selected flight's segment id. */
fun findMatchingOption(response: TravelActionsResponse): MembershipFlight? {
    val target = selectSegment(response) ?: return null

    // Groups and their flights are scanned in list order, and the first segment id match is
    // returned. If the selected flight has no segment id, the comparison yields null instead of
    // true.
    response.memberPnrList.orEmpty().forEach { info ->
        info.memberFlights.orEmpty().forEach { option ->
            if (BooleanUtils.isTrue(target.segmentId?.equals(option.segmentId))) {
                return option
            }
        }
    }
    return null
}

/** Returns the PNR info of the group containing the flight that matches the selected flight's segment id. */
fun findMatchingGroup(response: TravelActionsResponse): MembershipPnrInfo? {
    val targetFlight = selectSegment(response) ?: return null

    response.memberPnrList.orEmpty().forEach { periodBlock ->
        periodBlock.memberFlights.orEmpty().forEach { crumb ->
            if (BooleanUtils.isTrue(targetFlight.segmentId?.equals(crumb.segmentId))) {
                // This returns the pnrInfo of the first matching group, which may itself be null.
                // The search stops there even if later groups also match.
                return periodBlock.pnrInfo
            }
        }
    }

    return null
}
