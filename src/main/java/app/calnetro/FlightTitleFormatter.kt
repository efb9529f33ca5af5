/*
 * Produces the display time and the headline for a flight, choosing between a generic upcoming
 * label and a remaining-days label, each with or without the arrival city. The nullable and
 * booking-response entry points both lead into buildFlightTitle, which checks isFlightEligible
 * before using the day count.
 */
package app.calnetro

import api.dto.BookingResponse
import app.localization.LocalizedStrings
import app.model3.PgsFlight
import app.util4.orFalse
import app.util4.orZero
import app.util4.toFormattedDateTime
import com.renbefen.pegasus.R

class FlightTitleFormatter {
    fun formatFlightTime(selectedFlight: PgsFlight?): String? {
        // Open flights and a null flight both give null, because orFalse treats a missing
        // openFlight as not open.
        return if (selectedFlight?.openFlight.orFalse()) null else selectedFlight?.departureDateTime?.toFormattedDateTime()
    }

    fun buildFlightTitle(selectedFlight: PgsFlight): String = when {
        // Ineligible flights or an unknown day count fall back to the upcoming label, and the city
        // version is used only when a city name exists.
        !isFlightEligible(selectedFlight) || selectedFlight.remainingDays == null -> {
            if (selectedFlight.arrivalLocation?.cityName != null) {
                LocalizedStrings.getString(
                    R.string.torreNor_torreNor_upcomingFlight_label,
                    selectedFlight.arrivalLocation?.cityName ?: ""
                )
            } else {
                LocalizedStrings.getString(
                    R.string.torreNor_torreNor_upcomingFlightWithoutCity_label
                )
            }
        }
        else -> {
            buildRemainingDaysTitle(selectedFlight)
        }
    }

    /*nullable context*/
    fun buildFlightTitleOrNull(selectedFlight: PgsFlight?): String? {
        return selectedFlight?.let { buildFlightTitle(it) }
    }

    fun buildFlightTitleFromDetails(details: BookingResponse?): String? {
        return details?.let {
            buildFlightTitle(selectedFlight = PgsFlight(details.flightDetails))
        }
    }

    /**
     * A flight is eligible when it is not open, not passed, and has a segment status other than
     * "UN", with null flags counting as false.
     */
    fun isFlightEligible(selectedFlight: PgsFlight) =
        !selectedFlight.openFlight.orFalse()
                && !selectedFlight.flightPassed.orFalse()
                && selectedFlight.segmentStatus != "UN"

    /**
     * Zero days shows the upcoming label. Any other count goes into the remaining-days text, so 3
     * days with a city passes the city and 3 as arguments.
     */
    fun buildRemainingDaysTitle(selectedFlight: PgsFlight) = when {
        selectedFlight.remainingDays == 0 && selectedFlight.arrivalLocation?.cityName != null -> {
            LocalizedStrings.getString(
                R.string.torreNor_torreNor_upcomingFlight_label,
                selectedFlight.arrivalLocation?.cityName ?: ""
            )
        }
        selectedFlight.remainingDays == 0 -> {
            LocalizedStrings.getString(
                R.string.torreNor_torreNor_upcomingFlightWithoutCity_label
            )
        }
        else -> {
            if (selectedFlight.arrivalLocation?.cityName != null) {
                LocalizedStrings.getString(
                    R.string.torreNor_torreNor_remainingDays_label,
                    selectedFlight.arrivalLocation?.cityName ?: "",
                    selectedFlight.remainingDays.orZero()
                )
            } else {
                LocalizedStrings.getString(
                    R.string.torreNor_torreNor_remainingDaysWithoutCity_label,
                    selectedFlight.remainingDays.orZero()
                )
            }
        }
    }
}
