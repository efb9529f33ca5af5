/*
 * Maps reservation details into the models of the payment summary screens. toReservation builds
 * the detail model by passing the departure and return flights through toBookingModel. That turns
 * each flight into a flight card pair and a per-passenger list built with PassengerSummaryBuilder.
 * toContactSummary builds a shorter summary with the route ends and a passenger count text.
 * Nullable receivers are accepted throughout, and missing strings become empty values.
 */
package app.booking.mapper

import animation.genderLabel
import app.contact.model.AddressModel
import app.contact.model.ContactInfo
import app.contact.model.SummaryDetailFlightCardItem as FlightCardItem
import app.contact.model.SummaryDetailFlightCardModel as FlightCardModel
import app.contact.model.SummaryDetailPassengerItem as PassengerItem
import app.contact.model.PaymentSummaryUIModel as PaymentSummaryUiModel
import app.localization.LocalizedStrings
import app.paymentsummary.PaymentSummaryDetailFlightModel
import app.paymentsummary.PaymentSummaryDetailUIModel
import app.util4.isPositive
import app.model3.PassengerCount
import app.model3.PgsFlight
import app.model3.PgsReservationDetails
import app.model3.PortLocation
import app.model3.Passenger
import app.passenger.formatPassengerCounts

object ReservationMapper {
    /**
     * Returns null when the flight is absent, so a reservation without a return flight gets a null
     * return flight model. A null passenger list gives an empty passenger item list.
     */
    fun PgsFlight?.toBookingModel(
        passengerList: List<Passenger>?,
        reservationDetails: PgsReservationDetails?
    ) : PaymentSummaryDetailFlightModel? {
        if (this == null) return null

        return PaymentSummaryDetailFlightModel(
            flightCardModel = this.toSegmentPair(),
            passengerItems = this.toPassengers(passengerList ?: emptyList(), reservationDetails)
        )
    }

    fun PgsReservationDetails?.toReservation(): PaymentSummaryDetailUIModel {

        // The last two arguments are positional after named ones, so they must stay in the
        // constructor's parameter order. The passenger count is kept only when its total is
        // positive; otherwise null is passed.
        return PaymentSummaryDetailUIModel(
            pnrNo = this?.pnrInfo?.pnrNo.orEmpty(),
            departureFlightModel = this?.departureFlight.toBookingModel(
                this?.passengerList,
                this
            ),
            returnFlightModel = this?.returnFlight.toBookingModel(
                this?.passengerList,
                this
            ),
            toPassengerContact(),
            PassengerCount(this?.pnrInfo).takeIf { it.getTotalCount().isPositive() }
        )
    }

    /**
     * The arrival port comes from getLastConnectedFlight() on the departure flight rather than
     * from the departure flight itself. isRoundTrip depends only on whether a return flight
     * exists.
     */
    fun PgsReservationDetails?.toContactSummary() = PaymentSummaryUiModel(
        pnrNo = this?.pnrInfo?.pnrNo.orEmpty(),
        isRoundTrip = this?.returnFlight != null,
        departurePort = this?.departureFlight?.departureLocation?.toAddress(),
        arrivalPort = this?.departureFlight?.getLastConnectedFlight()?.arrivalLocation?.toAddress(),
        passengerText = PassengerCount(this?.pnrInfo).formatPassengerCounts()
    )

    private fun PgsFlight.toFlightSegment(): FlightCardItem {
        // flightDuration is used as a lookup key for LocalizedStrings rather than shown directly.
        return FlightCardItem(
            flightNo = fullFlightNumber,
            flightDuration = LocalizedStrings.getStringForKey(flightDuration),
            departurePortInfo = departureLocation.toAddress(),
            arrivalPortInfo = arrivalLocation.toAddress(),
            departureDateTime = departureDateTime,
            arrivalDateTime = arrivalDateTime
        )
    }
    /**
     * Only one level of connection is mapped: the flight becomes the main segment and its
     * connectedFlight, when present, the second.
     */
    private fun PgsFlight.toSegmentPair(): FlightCardModel = FlightCardModel(
        mainFlight = toFlightSegment(),
        connectedFlight = connectedFlight?.toFlightSegment()
    )

    private fun PgsReservationDetails?.toPassengerContact(): ContactInfo? {
        return this?.contactPersonSummary?.let { contact ->
            ContactInfo(
                name = contact.fullName.orEmpty(),
                phone = contact.phoneNumber?.fullNumber.orEmpty(),
                email = contact.email.orEmpty()
            )
        }
    }

    private fun PgsFlight.toPassengers(
        passengerList: List<Passenger>,
        reservationDetails: PgsReservationDetails?,
    ): List<PassengerItem> {
        // Computed once for the whole list; with zero or two or more passengers, every item starts
        // collapsed.
        val isSinglePassenger = passengerList.size == 1

        return passengerList.map { passenger ->
            val flights = with(PassengerSummaryBuilder) {
                this@toPassengers.buildPassengerSummaries(
                    passengerId = passenger.passengerId,
                    reservationDetails = reservationDetails
                )
            }

            // Only a single passenger is expanded, and only when some flight has SSRs
            val expanded = if (isSinglePassenger) {
                flights.any { it.ssrList.isNotEmpty() }
            } else {
                false
            }

            PassengerItem(
                passengerId = passenger.passengerId,
                fullName = passenger.fullName,
                gender = passenger.gender.genderLabel,
                birthDate = passenger.birthDate?.formatDate().orEmpty(),
                isExpandedByDefault = expanded,
                flights = flights
            )
        }
    }

    /**
     * A null location or null fields map to empty strings, so the address model never holds nulls.
     */
    private fun PortLocation?.toAddress() = AddressModel(
        cityName = this?.cityName.orEmpty(),
        airportCode = this?.portCode.orEmpty(),
        airportName = this?.portName.orEmpty()
    )
}
