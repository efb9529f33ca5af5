/*
 * Builds seat-selection display models for the single segment given at construction.
 * createSeatUIModel finds the passenger's fare on the chosen seat and copies seat and passenger
 * data into a new SeatSelectionViewUIModel tagged with segmentId. It then hands that model to
 * applySeatRules, which changes its flags in place according to an integer purpose code. The
 * companion's codes drive both that rule table and the specialPurposes set, so a new purpose needs
 * a constant, a branch and, if relevant, a place in that set.
 */
package app.seat.selection

import app.seat.map.SeatUIModel
import seat.passenger.SeatPassengerSelectionPassengerUIModel

class SeatSelectionMapper(private val segmentId: String) {

    companion object {
        private const val DOMESTIC = 0
        private const val INTERNATIONAL = 1
        private const val BOLPUAN_POINT_DOMESTIC = 2
        private const val BOLPUAN_POINT_INTERNATIONAL = 3
        private const val ASSIGNED_SEATING = 4
        private const val USER_GROUP_UPPER_LIMIT = 5
        private const val USER_GROUP_EXIT_FOR_INFANT = 6
        private const val REISSUE_INTERNATIONAL = 7
        private const val USER_GROUP_LOWER_LIMIT = 8
        private const val REISSUE_DOMESTIC = 9
        private const val USER_GROUP_FREE_UNIT = 10
        private const val UNKNOWN_SEAT = 11
        private const val WITH_TICKET_FREE_SEAT = 12
        private const val NO_SEATS_FOR_INFANTS = 13
    }

    /**
     * Built anew on each read. It holds five of the fourteen purpose codes, and isSpecialPurpose
     * tests membership against it.
     */
    val specialPurposes: List<Int>
        get() = listOf(
            BOLPUAN_POINT_INTERNATIONAL,
            USER_GROUP_UPPER_LIMIT,
            USER_GROUP_EXIT_FOR_INFANT,
            USER_GROUP_LOWER_LIMIT,
            USER_GROUP_FREE_UNIT
        )

    fun createSeatUIModel(
        purpose: Int,
        passenger: SeatPassengerSelectionPassengerUIModel,
        seatUIModel: SeatUIModel
    ) = run {
        // Picks the fare whose passengerId matches this passenger. If passengersSeatFares is null
        // or nothing matches, both seatFare and fareId end up null.
        val seatFare = seatUIModel.passengersSeatFares
            ?.find { it.passengerId == passenger.passengerId }
            ?.seatFare
        val seatName = seatUIModel.seat.name
        val category = seatUIModel.seat.categoryName
        val isEmergencyExit = seatUIModel.seat.isExit()
        val fareId = seatFare?.fareId
        val isWindowSide = seatUIModel.seat.windowSide

        SeatSelectionViewUIModel(
            passenger.passengerId,
            passenger.passengerName,
            passenger.passengerSurname,
            purpose = purpose,
            seatName = seatName,
            seatFare = seatFare,
            seatCategoryName = category,
            segmentId = segmentId,
            fareId = fareId,
            isEmergencyExit = isEmergencyExit,
            isWindowSide = isWindowSide
        ).also {
            // Runs after construction, so the flags it sets replace the data class defaults before
            // the model is returned.
            applySeatRules(it, passenger)
        }
    }

    fun isSpecialPurpose(purpose: Int) = purpose in specialPurposes

    // Adjusts the model's flags according to the purpose of the seat.
    fun applySeatRules(model: SeatSelectionViewUIModel, passenger: SeatPassengerSelectionPassengerUIModel) {
        // A purpose outside 0–13 matches no branch and leaves every default in place. Many
        // branches blank the name and surname so the passenger is not shown. NO_SEATS_FOR_INFANTS
        // blanks only the name.
        when (model.purpose) {
            DOMESTIC -> {
                // A passenger with purchasedBefore true gets no fare and no remove action.
                // Otherwise both stay true.
                model.shouldShowFare = !passenger.purchasedBefore
                model.removeEnabled = !passenger.purchasedBefore
            }
            INTERNATIONAL -> {
                // The INTERNATIONAL and both reissue branches enable changing. Among these, only
                // REISSUE_INTERNATIONAL also hides the fare and marks the seat as assigned.
                model.changeEnabled = true
                model.passengerName = ""
                model.passengerSurname = ""
            }
            ASSIGNED_SEATING -> {
                model.shouldShowFare = false
                // Marks the seat as assigned only for a passenger who has not purchased before.
                // The UNKNOWN_SEAT branch below repeats this rule and the fare hiding.
                model.isAssignedSeat = !passenger.purchasedBefore
            }
            USER_GROUP_UPPER_LIMIT -> {
                model.passengerName = ""
                model.passengerSurname = ""
                model.isNotAvailableToOthers = true
                model.shouldShowFare = false
            }
            USER_GROUP_EXIT_FOR_INFANT -> {
                model.passengerName = ""
                model.passengerSurname = ""
                model.isExitForInfants = true
            }
            REISSUE_INTERNATIONAL -> {
                model.changeEnabled = true
                model.passengerName = ""
                model.passengerSurname = ""
                model.isAssignedSeat = true
                model.shouldShowFare = false
            }
            USER_GROUP_LOWER_LIMIT -> {
                model.passengerName = ""
                model.passengerSurname = ""
                model.isPurchasedSeatNotAvailable = true
                model.shouldShowFare = false
            }
            REISSUE_DOMESTIC -> {
                model.passengerName = ""
                model.passengerSurname = ""
                model.changeEnabled = true
                model.isPreviouslyBoughtReissue = true
            }
            USER_GROUP_FREE_UNIT -> {
                model.passengerName = ""
                model.passengerSurname = ""
                model.shouldShowFare = true
                // Also set by BOLPUAN_POINT_INTERNATIONAL. Only REISSUE_DOMESTIC sets the separate
                // isPreviouslyBoughtReissue flag.
                model.isPreviouslyBought = true
            }
            BOLPUAN_POINT_DOMESTIC -> {
                model.removeEnabled = true
            }
            BOLPUAN_POINT_INTERNATIONAL -> {
                model.isPreviouslyBought = true
                model.passengerName = ""
                model.passengerSurname = ""
            }

            UNKNOWN_SEAT -> {
                model.shouldShowFare = false
                model.isAssignedSeat = !passenger.purchasedBefore
            }

            WITH_TICKET_FREE_SEAT -> {
                model.shouldShowFare = false
            }

            NO_SEATS_FOR_INFANTS -> {
                model.passengerName = ""
                model.shouldShowFare = false
            }
        }
    }

}
