/*
 * Turns UI interaction events into analytics attribute records, and collects a selected flight,
 * its itinerary list and PNR info into an Android Bundle of string values. toAnalyticsEvent sends
 * each UiEvent subtype either to a fixed CustomAttributes value or to a private mapper that picks
 * the action text from an enum. Every Flight Assistant mapping adds "Travel Details" as a fourth
 * part. buildFlightBundle is separate from the event path and keeps no state between calls: it
 * only reads its nullable inputs and writes keys into a fresh Bundle.
 */
package analytics.flight

import app.ancillary.Action
import app.ancillary.AssistantModule
import app.ancillary.Button2
import app.ancillary.CustomAttributes
import app.ancillary.Shortcut
import android.os.Bundle
import app.analytics3.toText
import java.time.LocalDate
import java.time.Period
import java.time.temporal.ChronoUnit
import app.util4.formatDate
import app.util4.orFalse
import app.model3.PgsFlight
import app.model3.PgsPnrInfo
import app.analytics9.UiEvent

object AnalyticsEventMapper {

    fun toAnalyticsEvent(event: UiEvent): CustomAttributes {
        // The when is used as an expression and has no else branch, so it must cover every UiEvent
        // subtype, and any new subtype needs a branch here before the code compiles.
        return when (event) {
            is UiEvent.CopyPnrEvent -> CustomAttributes("My Flights", "Copy PNR", "Button Click")
            is UiEvent.ChevronClick -> mapChevronEvent(event)
            is UiEvent.CopyIfeEvent -> CustomAttributes("My Flights", "Copy IFE", "Button Click")
            is UiEvent.ArrivalInfoCityGuideClickEvent -> CustomAttributes("My Flights", "City Guide", "Button Click")
            is UiEvent.MmbButtonClick -> {
                mapTicketEvent(event)
            }

            is UiEvent.BarcodeButtonClickEvent -> CustomAttributes(
                "My Flights",
                "View Boarding Pass",
                "Button Click",
            )

            is UiEvent.ShortcutButtonClick -> {
                mapUpgradeEvent(event)
            }


            is UiEvent.InFlightPrivoNexClickEvent -> CustomAttributes("Flight Assistant", "Click", "Upgrade Current Package")
            is UiEvent.OpenFlightClickEvent -> CustomAttributes("Flight Assistant", "Click", "Use Open Ticket", "Travel Details")
        }

    }

    private fun mapUpgradeEvent(
        event: UiEvent.ShortcutButtonClick
    ): CustomAttributes {
        val action = when (event.shortcut) {
            Shortcut.ADD_BAGGAGE -> "Add Baggage"
            Shortcut.CHOOSE_SEAT -> "Choose Seat"
            Shortcut.BUNDLE_UPGRADE -> "Bundle Upgrade"
        }
        return CustomAttributes("Flight Assistant", "Click", action, "Travel Details")
    }

    private fun mapTicketEvent(
        event: UiEvent.MmbButtonClick
    ): CustomAttributes {
        val action = when (event.button) {
            // isPrioritized only chooses the suffix. For example, CHANGE_FLIGHT with isPrioritized
            // true gives "Change Flight - Top".
            Button2.OPEN_TICKET -> if (event.isPrioritized) "Convert to Open Ticket - Top" else "Convert to Open Ticket - Bottom"
            Button2.CHANGE_FLIGHT -> if (event.isPrioritized) "Change Flight - Top" else "Change Flight - Bottom"
            Button2.CANCEL_FLIGHT -> if (event.isPrioritized) "Cancel Flight - Top" else "Cancel Flight - Bottom"
        }
        return CustomAttributes("Flight Assistant", "Click", action, "Travel Details")
    }

    private fun mapChevronEvent(
        event: UiEvent.ChevronClick
    ): CustomAttributes {
        val label = when (event.module) {
            AssistantModule.FLIGHT_PREP -> "Flight Prep Module"
            AssistantModule.CHECK_IN -> "Check-in Module"
            AssistantModule.BAGGAGE_DROP -> "Baggage Drop Module"
            AssistantModule.BOARDING_DETAILS -> "Boarding Details Module"
            AssistantModule.IN_FLIGHT_DETAILS -> "In Flight Details Module"
            AssistantModule.ARRIVAL_INFORMATION -> "Arrival Information Module"
        }
        val action = when (event.action) {
            Action.OPENING -> "Chevron Click - Opening"
            Action.CLOSING -> "Chevron Click - Closing"
        }
        // Module and direction combine. For example, CHECK_IN with OPENING gives ("My Flights",
        // "Check-in Module", "Chevron Click - Opening").
        return CustomAttributes(
            "My Flights",
            label,
            action
        )
    }

    fun buildFlightBundle(
        flightList: List<PgsFlight>?,
        flight: PgsFlight?,
        language: String,
        pnrInfo: PgsPnrInfo?,
        isLogin: Boolean
    ): Bundle {
        val bundle = Bundle()

        // Currency and pnr_number fall back to an empty string, while the port and package keys
        // below may be stored as null.
        bundle.putString("selected_currency", flight?.fare?.totalFare?.currencyCode ?: "")
        bundle.putString("selected_language", language.uppercase())
        bundle.putString("isLogin", isLogin.toText())

        bundle.putString("depPort", flight?.departureLocation?.portCode)
        bundle.putString("arrPort", flight?.arrivalLocation?.portCode)
        bundle.putString("IsInternational", routeType(flight))

        // The value is true only when the list holds exactly one flight, so a null list or a round
        // trip both report false.
        bundle.putString("is_oneway", (flightList?.size == 1).toText())
        bundle.putString("package", flight?.bundleType)
        bundle.putString("bolbol_point_used", pnrInfo?.ffRedemption.orFalse().toText())
        // lockPrice is true only when the PNR status is exactly "OP".
        bundle.putString("lockPrice", (pnrInfo?.status == "OP").toText())
        bundle.putString("pnr_number", pnrInfo?.pnrNo ?: "")
        bundle.putString("is_flexed", flight?.flexAdded.orFalse().toText())


        // The first list element is treated as the outbound flight and the second as the return
        // flight. Any further elements are ignored.
        if (flightList != null) {
            flightList.firstOrNull()?.let {
                bundle.putString("dep_date", it.departureDateTime?.formatDate())
                // "-" marks an outbound leg with no connected flight.
                bundle.putString("dep_connected_port", it.connectedFlight?.departureLocation?.portCode ?: "-")
                it.departureDateTime?.toLocalDate()?.let { departureDate ->
                    bundle.putString(
                        "dateDifference",
                        departureDate.daysUntil()
                    )
                }
            }

            // Unlike the outbound side, ret_connected_port is written only when a connected flight
            // exists, so a direct return leaves the key absent.
            flightList.getOrNull(1)?.let { returnFlight ->
                bundle.putString("ret_date", formatReturnDate(returnFlight))
                returnFlight.connectedFlight?.let { connected ->
                    bundle.putString(
                        "ret_connected_port",
                        connected.departureLocation?.portCode ?: "-"
                    )
                }
            }
        }

        return bundle
    }

    /**
     * Counts whole days from the device's current date. A departure three days ahead gives "3",
     * and a past date gives a negative number.
     */
    private fun LocalDate.daysUntil(): String =
        ChronoUnit.DAYS.between(LocalDate.now(), this).toString()

    /**
     * The connected segment's departure date wins over the main return flight's own date. The
     * result is null when neither date is present.
     */
    private fun formatReturnDate(returnFlight: PgsFlight): String? {
        val connectedDate = returnFlight.connectedFlight?.departureDateTime?.formatDate()
        if (connectedDate != null) return connectedDate

        return returnFlight.departureDateTime?.formatDate()
    }

    /**
     * The checks run in order, so a flight with both fakeDomestic and domestic set reports "CP". A
     * flight with neither flag set falls through to "INT".
     */
    private fun routeType(flight: PgsFlight?): String = when {
        flight?.fakeDomestic.orFalse() -> "CP"
        flight?.domestic.orFalse() -> "DOM"
        else -> "INT"
    }

}
