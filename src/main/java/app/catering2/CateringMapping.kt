/*
 * Turns a catering availability response into page arguments with one flight segment per catering
 * flight, kept in the response's order. Each segment takes its departure and arrival names from
 * the current reservation in SsrFlowManager. Its per-passenger meal summary comes from the meal
 * items in SsrCartManager. buildCateringFlights calls buildSegmentMeals for every segment,
 * available or not, and the flight's status picks the segment type. Both managers are only read
 * here.
 */
package app.catering2

import api.dto.CateringAvailabilityResponse
import cart.SsrCartManager
import app.flight.FlightSegment
import app.flight.RenvaNexPageArguments
import app.flight.RenvaNexPassenger
import app.flight.PassengerSelectedMeal
import app.model3.SsrType2 as SsrType
import app.model3.TranslatableString
import app.model3.getDisplayName
import app.model3.getPassengerLabel
import app.model3.isCheckinCompleted
import app.model3.isPositiveAmount
import app.reservation.SsrFlowManager
import app.ssr.meal.MealUiModel.Companion.create
import app.util4.orFalse
import com.lorberix.mea.pegasus.api.model.CateringFlight
import com.lorberix.mea.pegasus.ui.model.SSRCartItem

/**
 * displayHeaderImage is true only when displayMealImage is true; a null value counts as false.
 */
fun CateringAvailabilityResponse.toCateringResponseModel(): RenvaNexPageArguments {
    val flights = buildCateringFlights(this)
    return RenvaNexPageArguments(
        displayHeaderImage = displayMealImage.orFalse(),
        segmentArgumentsList = flights,
    )
}

/**
 * A null flight list yields no segments. The route's departure and arrival names come from the
 * current reservation, so a segment id with no matching flight gets empty strings for both.
 */
fun buildCateringFlights(response: CateringAvailabilityResponse): List<FlightSegment> =
    (response.cateringFlightList ?: emptyList()).map { cateringFlight ->
        val segmentId = cateringFlight.segmentId.orEmpty()
        // The lookup gets the raw, possibly null id, while the segment and its meals use the id
        // with null turned into an empty string.
        val pgsFlight = SsrFlowManager.reservationInfo.findFlight(cateringFlight.segmentId)
        val departureLocation = pgsFlight?.departureLocation?.getDisplayPortName().orEmpty()
        val arrivalLocation = pgsFlight?.arrivalLocation?.getDisplayPortName().orEmpty()
        val passengers = buildSegmentMeals(segmentId)

        // A null status goes to the unavailable branch, which uses the flight's message as the
        // reason.
        when (cateringFlight.status) {
            CateringFlight.CateringStatus.AVAILABLE -> {
                // isMealRequired is true only when a matching reservation flight exists and
                // isCheckinCompleted returns true for it.
                FlightSegment.AvailableSegment(
                    departureLocation = departureLocation,
                    arrivalLocation = arrivalLocation,
                    passengers = passengers,
                    model = response.create(
                        segmentId = segmentId,
                        isMealRequired = pgsFlight?.isCheckinCompleted().orFalse(),
                    ),
                )
            }

            CateringFlight.CateringStatus.UNAVAILABLE, null -> {
                FlightSegment.UnavailableSegment(
                    departureLocation = departureLocation,
                    arrivalLocation = arrivalLocation,
                    passengers = passengers,
                    segmentId = segmentId,
                    unavailableReason = TranslatableString(cateringFlight.message),
                )
            }
        }
    }

/**
 * Returns one entry per reservation passenger, in reservation order, so a passenger with no meal
 * items still appears with an empty selectedMealList. A cart item counts only if it is a MEAL item
 * for this segment and is not marked REMOVE; these items are grouped by passengerId first.
 */
fun buildSegmentMeals(segmentId: String): List<RenvaNexPassenger> {
    val cartMealsBySegment = SsrCartManager
        .filterCartCopiesByType(SsrType.MEAL) { it.matchesSegmentMeal(segmentId) }
        .groupBy { it.passengerId }
    val latestReservationInfo = SsrFlowManager.reservationInfo
    return latestReservationInfo.passengers.map { passenger ->
        val passengerMeals = cartMealsBySegment[passenger.passengerId].orEmpty()
        // Groups by code and by whether the price is not positive. Two paid "Pasta" and one free
        // "Pasta" give two entries, with counts 2 and 1. The flag is passed as isFree.
        val selectedMeals = passengerMeals.groupingBy { meal -> meal.code to !meal.price.isPositiveAmount() }
            .eachCount()
            .map { (mealKey, count) ->
                PassengerSelectedMeal(
                    code = mealKey.first,
                    isFree = mealKey.second,
                    count = count,
                )
            }
        RenvaNexPassenger(
            id = passenger.passengerId,
            fullName = passenger.fullName,
            remainingMealLimit = SsrFlowManager.findPassengerIndex(
                passengerId = passenger.passengerId,
                segmentId = segmentId,
            ),
            selectedMealList = selectedMeals,
        )
    }
}

/**
 * Leaving out REMOVE items keeps meals that are pending removal from being counted as selected.
 */
private fun SSRCartItem.matchesSegmentMeal(segmentId: String): Boolean =
    this.segmentId == segmentId && status != SSRCartItem.Status.REMOVE
